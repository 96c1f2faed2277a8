/*
 * An image task shown as a home row with just its title.
 */
package com.garrilix.walk.home.view.binder

import com.garrilix.common.bean.walk.HomeImageTask

class ImageTaskBinder : HomeRowBinder<HomeImageTask>() {
    override fun title(item: HomeImageTask) = item.title
}
