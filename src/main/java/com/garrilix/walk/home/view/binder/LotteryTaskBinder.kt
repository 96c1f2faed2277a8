/*
 * A lottery task shown as a home row with only its title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeLotteryTask

class LotteryTaskBinder : HomeRowBinder<HomeLotteryTask>() {
    override fun title(item: HomeLotteryTask) = item.title
}
