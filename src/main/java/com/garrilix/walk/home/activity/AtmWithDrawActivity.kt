package com.garrilix.walk.home.activity

import androidx.appcompat.app.AppCompatActivity

/** The cash machine's withdraw screen. */
class AtmWithDrawActivity : AppCompatActivity()
