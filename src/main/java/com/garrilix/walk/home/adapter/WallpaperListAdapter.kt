/*
 * Binds each wallpaper row to its image, loaded through ImageLoader, and to its title.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/**
 * Uses the item_wallpaper_list layout and, unlike the detail adapter, registers no child click
 * ids.
 */
class WallpaperListAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_list) {

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivWallpaper))
        holder.setText(R.id.tvTitle, item.title)
    }
}
