/*
 * Builds an update prompt from an UpdateInfoBean, titling it with the version name and showing its
 * content text.
 */
package com.common.setting.uitls

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.common.setting.R
import com.garrilix.common.bean.UpdateInfoBean
import com.lxj.xpopup.XPopup

class VersionUpdateHelper {
    /** Offers the newer version; accepting opens its download. */
    fun showUpdateDialog(fragment: Fragment, info: UpdateInfoBean) {
        val context = fragment.requireContext()
        // The later button has no listener; confirm sends an ACTION_VIEW intent for info.url, and
        // the dialog reuses the dialog_log_out_tips layout.
        XPopup.Builder(context).asConfirm("发现新版本 v${info.version_name}", info.content, "以后再说", "立即更新", {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
        }, null, false, R.layout.dialog_log_out_tips).show()
    }
}
