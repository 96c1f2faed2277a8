// Stand-in for NetEase one-tap login: what the login page shows besides the number and its login button.
package com.netease.nis.quicklogin.helper

import android.content.Context
import android.view.View

class UnifyUiConfig private constructor(val customViews: List<Pair<View, (Context, View) -> Unit>>) {
    class Builder {
        private val customViews = mutableListOf<Pair<View, (Context, View) -> Unit>>()

        fun addCustomView(view: View, onClick: (Context, View) -> Unit) = apply { customViews += view to onClick }

        fun build() = UnifyUiConfig(customViews)
    }
}
