/*
 * Home screen that shows a battery-level card, which opens BatteryStatusActivity, above a
 * two-column grid of ChargeItem cards. setupRecyclerView shows the starting chargeItems. Each
 * chargeState emission re-reads the level and temperature, updates the first two items in place,
 * toggles ivSd and hands the same list back to the adapter.
 */
package com.garrilix.ddcdb.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.common.decoration.GridSpacingItemDecoration
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.ddcdb.R
import com.garrilix.ddcdb.databinding.FragmentToolMainBinding
import com.garrilix.ddcdb.ui.activity.BatteryStatusActivity
import com.garrilix.ddcdb.ui.adapter.MainChargeAdapter
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ChargeItem
import unnamed.StatusBarUtils
import unnamed.dp
import unnamed.setOnClickAction

class ToolMainFragment : BaseDbFragment<BaseViewModel, FragmentToolMainBinding>() {

    /**
     * Lazy creation means setupRecyclerView and the observer share one adapter instance.
     */
    private val adapter by lazy { MainChargeAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(mActivity)
        setupRecyclerView()
        mDatabind.clStatusCard.setOnClickAction {
            startActivity(Intent(mActivity, BatteryStatusActivity::class.java))
        }
    }
    override fun createObserver() {
        super.createObserver()
        appViewModel.chargeState.observeInFragment(this){
            // The level is read only when chargeState emits, not on a timer.
            mDatabind.tvBatteryLevel.text = "${BatteryUtils.getLevel(requireContext())}%"
            // true shows "正在充电" with icon_zzcd and makes ivSd visible. false shows "未充电" with
            // icon_wcd and hides ivSd.
            if(it){
                // Indexes 0 and 1 depend on the order of chargeItems: status first, then
                // temperature.
                chargeItems[0].content = "正在充电"
                mDatabind.ivSd.visible()
                chargeItems[0].iconRes = R.mipmap.icon_zzcd
            }else{
                chargeItems[0].content = "未充电"
                mDatabind.ivSd.gone()
                chargeItems[0].iconRes = R.mipmap.icon_wcd
            }
            //电池温度
            chargeItems[1].content = String.format("%.1f℃", BatteryUtils.getTemperature(requireContext()) / 10.0)
            adapter.setList(chargeItems)
        }
    }

    // RecyclerView配置
    private fun setupRecyclerView() {
        with(mDatabind.rvData) {
            init(
                GridLayoutManager(requireContext(), 2),
                this@ToolMainFragment.adapter
            )
            addItemDecoration(GridSpacingItemDecoration(2, 15f.dp, true))
        }
        // chargeItems is declared below, but it is set up when the fragment is constructed, so it
        // is ready by the time initView runs.
        adapter.setList(chargeItems)
    }

    // 列表数据
    private val chargeItems = listOf(
        ChargeItem(
            title = "充电状态",
            content = "未充电",
            iconRes = R.mipmap.icon_wcd
        ),
        ChargeItem(
            title = "电池温度",
            content = "36.0℃",
            iconRes = R.mipmap.icon_dcwd
        ),
    )
}
