package com.garrilix.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garrilix.answer.R

/** The quiz's dialog pages: a title, a text, a button and a close icon. */
abstract class BaseAnswerDialogFragment : DialogFragment() {
    /**
     * attachToRoot is false because DialogFragment adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_answer_common, container, false)

    /** Whether it is on screen, or about to be. */
    fun isShowing() = isAdded

    /**
     * dismiss runs before the action. A dialog that the action opens therefore shows after this
     * one has gone.
     */
    protected fun setUp(view: View, title: String, content: String, submit: String, onSubmit: () -> Unit, onClose: () -> Unit) =
        setUpAnswerDialog(view, title, content, submit, onSubmit, onClose) { dismiss() }
}

/** Fills a dialog_answer_common [view]; either button first runs [dismiss], then its own action. */
fun setUpAnswerDialog(view: View, title: String, content: String, submit: String, onSubmit: () -> Unit, onClose: () -> Unit, dismiss: () -> Unit) {
    view.findViewById<TextView>(R.id.titleTv).text = title
    view.findViewById<TextView>(R.id.contentTv).text = content
    // apply sets the text and returns the same TextView, so the listener goes on that view.
    view.findViewById<TextView>(R.id.submitTv).apply { text = submit }.setOnClickListener {
        dismiss()
        onSubmit()
    }
    view.findViewById<View>(R.id.closeIv).setOnClickListener {
        dismiss()
        onClose()
    }
}
