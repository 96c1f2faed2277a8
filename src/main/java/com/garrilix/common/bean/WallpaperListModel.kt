package com.garrilix.common.bean

import java.io.Serializable

/** A page of wallpapers as the server gives it. */
class WallpaperListModel {
    /**
     * The defaults make a missing list an empty page with nothing more to load.
     */
    class Result(val list: List<MyList> = emptyList(), val has_more: Boolean = false, val report_url: String = "") {
        /**
         * Serializable so a wallpaper can be put in an Intent or a Bundle.
         */
        class MyList(val id: String = "", val title: String = "", val img: String = "") : Serializable {
            /**
             * Not a constructor field, so both flags start false on every instance.
             */
            var isDownload = false
            var isShowAllScreen = false
        }
    }
}
