package com.garrilix.answer.fragment

import androidx.fragment.app.Fragment

/** The idiom answer page, opened from the wallet before the limited-time activity is joined. */
class AnswerIdiomNewFragment : Fragment()
