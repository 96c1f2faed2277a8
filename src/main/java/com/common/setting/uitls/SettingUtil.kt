/*
 * Gathers settings-screen actions in one object: opening the log-out, about-us and settings
 * fragments through BaseReplaceFragmentActivity, a privacy-withdrawal dialog, a version check and
 * cache clearing. Only checkNewVersion uses the lazily built SettingViewModel, whose callback
 * chooses between a toast and the update dialog.
 */
package com.common.setting.uitls

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.common.setting.ui.dialog.WithdrawPrivacyDialog
import com.common.setting.ui.fragment.AboutUsFragment
import com.common.setting.ui.fragment.ToolLogOutFragment
import com.common.setting.ui.fragment.ToolSettingFragment
import com.common.setting.ui.viewmodel.SettingViewModel
import com.garrilix.common.utils.AppVersionUtil
import com.garrilix.common.utils.CacheUtil
import com.garrilix.common.utils.ClickGuard
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import unnamed.MineBean

object SettingUtil {
    /**
     * Built on first access and then reused by every later checkNewVersion call.
     */
    private val settingViewModelLazy = lazy {
        SettingViewModel()
    }

    private val settingViewModel: SettingViewModel
        get() = settingViewModelLazy.value

    //打开注销页面
    fun showLogOutPage(activity: AppCompatActivity) {
        BaseReplaceFragmentActivity.startFragment(ToolLogOutFragment(), activity)

    }

    //撤回隐私协议授权dialog，确认后跳转到应用详情设置页
    fun showUserAgreementDialog(activity: AppCompatActivity) {

        // Drops rapid repeat taps so a second dialog is not stacked on the first.
        if (!ClickGuard.canClick()) {
            return
        }

        val builder = XPopup.Builder(activity)
        val withdrawDialog =
            WithdrawPrivacyDialog(activity) {
                // The lambda handed to the dialog opens the system app-details screen for this
                // app, with a data URI of "package:" plus the package name.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
        builder.asCustom(withdrawDialog).show()
    }

    fun showAboutUs(activity:AppCompatActivity,list: List<MineBean.ToolItem>){
        BaseReplaceFragmentActivity.startFragment(AboutUsFragment(list),activity)
    }

    //查看更新
    fun checkNewVersion(fragment: Fragment) {
        // A null result shows the up-to-date toast. Otherwise the versions are compared only for
        // inequality: local 12 against server 13 opens the update dialog, and 12 against 12 shows
        // the same toast.
        settingViewModel.requestNewVersion {
            if(it == null){
                ToastUtils.show("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
            }
            it?.apply {
                if (version != AppVersionUtil.getVersionCode()){
                    VersionUpdateHelper().showUpdateDialog(fragment, it)
                }else{
                    ToastUtils.show("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c")
                }
            }
        }
    }

    //清除缓存
    fun clearCache(activity: AppCompatActivity, textView: TextView?) {
        // An exception from clearing or from re-reading the size is printed and swallowed, so the
        // toast and the label update are skipped.
        try {
            CacheUtil.clearAllCache(activity)
            ToastUtils.showShort("\u6e05\u9664\u6210\u529f")
            textView?.let {
                // Shows the size measured after clearing, with "MB" appended, only when a label
                // was passed.
                it.setText(CacheUtil.getTotalCacheSize(activity) + "MB")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跳转到设置页面
     */
    fun showSettings(activity: AppCompatActivity,list: List<MineBean.ToolItem>) {
        BaseReplaceFragmentActivity.startFragment(ToolSettingFragment(list),activity)
    }
}
