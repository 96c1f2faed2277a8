package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpUtil

/** The wallpapers saved on this device, and whether the viewer shows them full screen. */
class WallpaperDetailViewModel : BaseViewModel() {
    private val downloadedIds = MutableLiveData<List<String>>()
    private val refreshEvent = MutableLiveData<Unit>()
    private val showAllScreen = MutableLiveData(false)

    fun downloadedIds(): LiveData<List<String>> = downloadedIds

    fun refreshEvent(): LiveData<Unit> = refreshEvent

    fun showAllScreen() = showAllScreen

    /** With none saved there is nothing to mark, and the rows are only shown. */
    fun loadDownloadedIds() {
        val ids = savedIds()
        if (ids.isEmpty()) refreshEvent.value = Unit else downloadedIds.value = ids
    }

    fun saveDownloadedId(id: String) {
        // distinct keeps an id saved twice from being stored twice; the order of first saving
        // stays.
        SpUtil.put(KEY_DOWNLOADED, (savedIds() + id).distinct().joinToString(","))
    }

    /**
     * Ids are stored comma-joined; splitting an empty value gives one empty string, which the
     * filter drops.
     */
    private fun savedIds() = SpUtil.getString(KEY_DOWNLOADED).split(',').filter { it.isNotEmpty() }

    companion object {
        private const val KEY_DOWNLOADED = "wallpaper_downloaded_ids"
    }
}
