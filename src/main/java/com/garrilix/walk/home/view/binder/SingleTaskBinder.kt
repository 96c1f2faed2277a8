/*
 * A single task shown as a home row with just its title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.NewHomeSingleTask

class SingleTaskBinder : HomeRowBinder<NewHomeSingleTask>() {
    override fun title(item: NewHomeSingleTask) = item.title
}
