// Stand-in for JetpackMvvm's view extensions.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
