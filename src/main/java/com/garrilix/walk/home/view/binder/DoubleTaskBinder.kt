/*
 * Shows a double task as a home row with only its title; the action text stays hidden.
 */
package com.garrilix.walk.home.view.binder

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.NewHomeDoubleTask

class DoubleTaskBinder(private val activity: FragmentActivity) : HomeRowBinder<NewHomeDoubleTask>() {
    override fun title(item: NewHomeDoubleTask) = item.title
}
