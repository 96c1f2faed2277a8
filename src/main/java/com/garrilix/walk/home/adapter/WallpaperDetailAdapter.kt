/*
 * Binds each wallpaper to its full-size image, a download label and a report button. Taps on the
 * three child ids registered in init reach whatever child click listener the host sets on this
 * adapter.
 */
package com.garrilix.walk.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.ImageLoader

/** One wallpaper a page; in full screen only the picture shows. */
class WallpaperDetailAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {

    init {
        addChildClickViewIds(R.id.llDownload, R.id.ivWallpaperDetail, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        ImageLoader.loadImage(context, item.img, holder.getView(R.id.ivWallpaperDetail))
        // When isShowAllScreen is true, setGone hides both the download row and the report button,
        // so only the image is left.
        holder.setText(R.id.tvDownload, if (item.isDownload) "已下载" else "下载")
            .setGone(R.id.llDownload, item.isShowAllScreen)
            .setGone(R.id.ivReport, item.isShowAllScreen)
    }
}
