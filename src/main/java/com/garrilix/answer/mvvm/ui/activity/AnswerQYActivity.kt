package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment
import com.garrilix.mvvm.ui.setContentFragment

/** The idiom quiz's screen, opened once the user has signed up for the limited-time activity; back goes to the quiz. */
class AnswerQYActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = setContentFragment(savedInstanceState) { AnswerQYFragment() }
        // Back goes to the quiz fragment's handler. finish() runs when the container holds no
        // AnswerQYFragment.
        onBackPressedDispatcher.addCallback(this) {
            (supportFragmentManager.findFragmentById(container.id) as? AnswerQYFragment)?.onBackPressedClick() ?: finish()
        }
    }
}
