package unnamed

import android.os.Bundle
import android.view.View
import com.garrilix.common.bean.walk.HomeSignTask

/** The home list as a page of its screen: its life cycle and what the presenter tells it. */
interface HomeViewContract {
    fun onCreate(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()
    fun onDestroy()
    /**
     * Nullable, so callers must handle a page with no view.
     */
    fun getRootView(): View?
    fun onSignTask(task: HomeSignTask)
    fun onLoadFinished()
    fun onError(errMsg: String)
}
