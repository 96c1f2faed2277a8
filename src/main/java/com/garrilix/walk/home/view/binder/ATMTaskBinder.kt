/*
 * An ATM task row that shows its title only, with the action text hidden.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.ATMTaskInfo

class ATMTaskBinder : HomeRowBinder<ATMTaskInfo>() {
    override fun title(item: ATMTaskInfo) = item.title
}
