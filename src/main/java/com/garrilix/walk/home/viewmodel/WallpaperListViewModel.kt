package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ext.ListState
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestCallback

class WallpaperListViewModel : BaseViewModel() {
    /**
     * The next page to ask for; it moves on only after a successful answer.
     */
    private var page = 1

    /** The images of the rows loaded so far. */
    val wallpapers = MutableLiveData<List<String>>()

    val listState = MutableLiveData<ListState<WallpaperListModel.Result.MyList>>()

    /** The page where a wallpaper is reported, as the server gives it. */
    val reportUrl = MutableLiveData<String>()

    fun loadFirstPage() {
        page = 1
    }

    /** Asks for the first page when [isRefresh], else the one after the last loaded. */
    fun requestWallpapers(isRefresh: Boolean) {
        if (isRefresh) page = 1
        // Captured so an answer sets the page after the one it asked for, even if page changed
        // meanwhile.
        val asked = page
        NetworkRequest.with(this).post("wallpaper/list", mapOf("page" to asked, "size" to PAGE_SIZE), WallpaperListModel.Result::class.java,
            RequestCallback<WallpaperListModel.Result>({ result ->
                page = asked + 1
                reportUrl.value = result.report_url
                // A refresh drops earlier images; otherwise new ones are appended. With 10 a page,
                // page 3 brings images 21 to 30.
                wallpapers.value = (if (isRefresh) emptyList() else wallpapers.value.orEmpty()) + result.list.map { it.img }
                listState.value = ListState(isRefresh, result.list, result.has_more)
            }, { ToastUtils.show(it) })
        )
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
