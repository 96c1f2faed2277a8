/*
 * Shows a list of wallpapers passed in through the arguments as full-height pages that snap one at
 * a time, and lets the user download an item, toggle full-screen display, or open a report page
 * for it. initView reads the arguments, asks the view model for downloaded ids and builds the
 * list. The downloadedIds observer marks matching items as downloaded, fills the adapter and
 * scrolls to the start position. A download tap saves the item's id, image url and index in
 * fields, then checks storage permission. The download starts either at once or from the
 * permission callback, and the downloading flag blocks a second download until the first one ends.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentWallpaperDetailBinding
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.adapter.WallpaperDetailAdapter
import com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel
import unnamed.ImageDownloadListener
import unnamed.ImageDownloader
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

class WallpaperDetailFragment : BaseDbFragment<WallpaperDetailViewModel, FragmentWallpaperDetailBinding>() {

    //当前显示的Item位置
    private var position=0
    /**
     * Index of the item being downloaded, saved at tap time so onSuccess marks that item even if
     * the user has paged on.
     */
    private var downloadPosition=0
    private lateinit var storagePermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set when a download starts and cleared only in onError or onSuccess.
     */
    private var downloading = false
    private var reportUrl = ""
    private var wallpaperList:ArrayList<WallpaperListModel.Result.MyList> = arrayListOf()
    private val wallpaperDetailAdapter by lazy { WallpaperDetailAdapter() }
    /**
     * Built in code rather than in the layout, and added to flContainer in initRecyclerView.
     */
    private val rvWallpaper by lazy { RecyclerView(mActivity) }
    private val snapHelper by lazy { PagerSnapHelper() }

    private var selectedId = ""
    private var selectedImgUrl = ""

    @SuppressLint("NotifyDataSetChanged")
    private fun startDownload() {
        ToastUtils.showToast("开始下载")
        downloading = true
        ImageDownloader(mActivity).run {
            setUrl(selectedImgUrl)
            setOnDownloadListener(object : ImageDownloadListener {
                override fun onError() {
                    downloading = false
                    ToastUtils.showToast("下载失败")
                }
                override fun onSuccess() {
                    //下载成功后，显示图片为已下载状态
                    mViewModel.saveDownloadedId(selectedId)
                    wallpaperDetailAdapter.data[downloadPosition].isDownload = true
                    wallpaperDetailAdapter.notifyDataSetChanged()
                    downloading = false
                    ToastUtils.showToast("下载成功，请到相册内查看")
                }
            })
            start()
        }
    }

    /*** 初始化RecyclerView */
    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView(){
        // With the vertical layout, the PagerSnapHelper attached below makes each fling stop on
        // exactly one item, so the list pages like a viewer.
        rvWallpaper.init(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false),wallpaperDetailAdapter,false)
        mDatabind.flContainer.addView(rvWallpaper)
        snapHelper.attachToRecyclerView(rvWallpaper)
        wallpaperDetailAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.llDownload -> {
                    // Items already marked as downloaded only show a hint and start nothing.
                    if (wallpaperDetailAdapter.data[position].isDownload) {
                        ToastUtils.show("该图片已下载，请到相册内查看")
                    } else {
                        // Only one download runs at a time; a tap during a download shows a
                        // message and returns early.
                        if (downloading) {
                            ToastUtils.show("下载中，请稍后")
                            return@setOnItemChildClickListener
                        }
                        selectedId = wallpaperDetailAdapter.data[position].id
                        selectedImgUrl = wallpaperDetailAdapter.data[position].img
                        downloadPosition = position
                        checkPermissionAndDownload()
                    }
                }
                R.id.ivWallpaperDetail -> {
                    // The new state is the opposite of the tapped item's state, and it is applied
                    // to every item so all pages match. For example, tapping an item whose flag is
                    // false sets all items to true. The value is also published through the view
                    // model.
                    val isShow = !wallpaperDetailAdapter.data[position].isShowAllScreen
                    mViewModel.showAllScreen().value = isShow
                    for (i in 0 until wallpaperDetailAdapter.data.size) {
                        wallpaperDetailAdapter.data[i].isShowAllScreen = isShow
                    }
                    wallpaperDetailAdapter.notifyDataSetChanged()
                }
                R.id.ivReport -> {
                    val intent = Intent(activity, WebReportActivity::class.java)
                    // The report page gets the report url from the arguments plus the tapped
                    // item's id.
                    intent.putExtras(bundleOf("url" to reportUrl, "id" to wallpaperDetailAdapter.data[position].id))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * If READ_EXTERNAL_STORAGE is missing, this only launches the request. startDownload then runs
     * from the launcher callback set up in initView.
     */
    private fun checkPermissionAndDownload() {
        // 判断是否需要请求权限
        if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            storagePermissionLauncher.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
            return
        }
        //已授权，直接下载
        startDownload()
    }

    private fun refreshList(){
        // Scrolls to position, which is only assigned from the arguments in initView.
        wallpaperDetailAdapter.setList(wallpaperList)
        rvWallpaper.scrollToPosition(position)
    }

    override fun createObserver() {
        super.createObserver()

        // Marks each item whose id appears in the emitted list, comparing every item with every
        // id. Duplicate ids are harmless because the flag is only ever set to true.
        mViewModel.downloadedIds().observe(viewLifecycleOwner) {
            for (i in 0 until wallpaperList.size){
                for (j in it.indices){
                    if (wallpaperList[i].id==it[j]) {
                        wallpaperList[i].isDownload=true
                    }
                }
            }
            refreshList()
        }

        mViewModel.refreshEvent().observe(viewLifecycleOwner) {
            refreshList()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setVm(mViewModel)
        mDatabind.setClick(ClickProxy())
        //设置状态栏高度
        StatusBarUtils.setTransparent(mActivity)
        ViewHeightUtils.setHeight(mDatabind.flTranslucent,StatusBarUtils.getStatusBarHeight(mActivity))
        // The keys match those written by newInstance. Without arguments the list stays empty and
        // position stays 0.
        arguments?.let {
            position = it.getInt("POSITION", 0)
            reportUrl = it.getString("REPORT_URL", "")
            wallpaperList = it.getSerializable("WALLPAPER_LIST") as ArrayList<WallpaperListModel.Result.MyList>
        }
        // Requested before the list is built; results arrive through the downloadedIds observer.
        mViewModel.loadDownloadedIds()
        //初始化列表
        initRecyclerView()

        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        //存储权限请求结果，全部授权后开始下载
        storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val grantedPermissions = permissions.filter { it.value }.keys.toList()
            if (grantedPermissions.size == permissions.size) {
                startDownload()
            } else {
                ToastUtils.show("下载图片需要读取多媒体文件才能正常使用！")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {

    }

    companion object{
        /**
         * Packs the start position, report url and list under the keys that initView reads back.
         */
        fun newInstance(position: Int,reportUrl:String,wallpaperList:ArrayList<WallpaperListModel.Result.MyList>):WallpaperDetailFragment{
            val fragment = WallpaperDetailFragment()
            val bundle = Bundle()
            bundle.putInt("POSITION",position)
            bundle.putString("REPORT_URL",reportUrl)
            bundle.putSerializable("WALLPAPER_LIST",wallpaperList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
