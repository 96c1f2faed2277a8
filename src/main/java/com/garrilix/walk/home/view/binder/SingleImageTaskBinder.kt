/*
 * A single-image task shown as a home row with only its title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeSingleImageTask

class SingleImageTaskBinder : HomeRowBinder<HomeSingleImageTask>() {
    override fun title(item: HomeSingleImageTask) = item.title
}
