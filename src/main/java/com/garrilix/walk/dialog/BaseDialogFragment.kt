package com.garrilix.walk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows [getLayoutId] and sets up its window once the dialog has one. */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutId(): Int

    abstract fun setupWindow(view: View)

    /**
     * A layout id of 0 returns no view; then onViewCreated never runs and setupWindow is not
     * called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getLayoutId().takeIf { it != 0 }?.let { inflater.inflate(it, container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindow(view)
    }

    /**
     * Dismisses even after the state is saved, where a plain dismiss would throw.
     */
    open fun dismissDialog(show: Boolean) {
        dismissAllowingStateLoss()
    }
}
