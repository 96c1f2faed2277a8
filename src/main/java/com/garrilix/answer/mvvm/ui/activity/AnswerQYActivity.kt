package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The idiom quiz's screen, opened once the user has signed up for the limited-time activity. */
class AnswerQYActivity : AppCompatActivity()
