/*
 * Shows a category heading, such as 每日任务, as a row with only its title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle

class TaskCategoryTitleBinder : HomeRowBinder<HomeTaskCategoryTitle>() {
    override fun title(item: HomeTaskCategoryTitle) = item.title
}
