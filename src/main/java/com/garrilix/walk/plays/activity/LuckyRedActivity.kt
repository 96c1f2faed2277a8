package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The daily red envelopes (天天领红包). */
class LuckyRedActivity : AppCompatActivity()
