package com.garrilix.walk.home.activity

import androidx.appcompat.app.AppCompatActivity

/** The rewards side's home screen: it holds the home task list. */
class HomeActivity : AppCompatActivity() {

    companion object {
        /** 1 once the home page has loaded, 0 after a failed load. */
        var pageState = 0
    }
}
