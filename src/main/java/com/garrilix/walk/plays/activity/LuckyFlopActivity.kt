package com.garrilix.walk.plays.activity

import androidx.appcompat.app.AppCompatActivity

/** The lucky card-flop game. */
class LuckyFlopActivity : AppCompatActivity()
