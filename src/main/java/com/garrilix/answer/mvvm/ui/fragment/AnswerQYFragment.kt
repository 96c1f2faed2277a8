/*
 * Runs the idiom-fill puzzle screen. It asks AnswerQYViewModel for a question page, builds a board
 * of 81 cells and a keyboard of answer characters from it, and lets the player tap a blank and
 * then a key until every idiom is right, at which point the page is submitted. Observers route
 * each server result to a handler that refreshes the top counters, the level progress and the
 * dialogs, and most dialog close paths call loadQuestion to fetch the next page. A one-second
 * ticker, started once, counts down the page timer, cooldowns, part-time mode and life
 * regeneration by changing the held pageBean in place.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCGInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.EventCode
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdSwitchUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DateUtils
import com.garrilix.common.utils.FlyAnimUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.AdPassGuideComponent
import unnamed.CountDownFormatUtils
import unnamed.DensityUtils
import unnamed.EffectPlayer
import unnamed.FastPassGuideComponent
import unnamed.LotteryGuideComponent
import unnamed.RewardAdCallback
import unnamed.RewardAdParam
import unnamed.SecondFormatUtils
import unnamed.SignGuideComponent
import unnamed.SpUtils
import unnamed.StatisticsHelper
import unnamed.StatusBarUtils
import unnamed.ViewHeightUtils

/**
 * The current page lives in pageBean and is edited in place between fetches, so the countdowns on
 * screen come from these local edits until the next getQuestion result replaces the whole object.
 * Reward ads report back through EventBus ContinueEvents, which onContinueEvent turns into
 * ViewModel calls.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    /**
     * The lottery screen is started through this launcher, so returning from it with any result
     * reloads the question page.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Created on first use and then reused. Its listener reads redPackPosition and
     * levelVideoSwitch at click time, so a reused dialog acts on the latest values.
     */
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null
    /**
     * Counts red-pack closes since the last open or full-screen ad. onClose turns the second and
     * third close into an interstitial and the fourth into a full-screen ad, then resets the
     * count.
     */
    private var redPackCount = 0
    private var signInDialog: AnswerQYSignInDialog? = null
    private var txTaskDialog: TxTaskDialogFragment? = null
    private var guideDialog: IdiomGuideDialogFragment? = null
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Started once by startCountDown and cancelled in onDestroy. Its duration is Long.MAX_VALUE
     * milliseconds, so it works as an endless one-second ticker.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Grid ids of the idiom just completed, filled by checkIdiomComplete and read by completeAnim.
     * A cell's adapter position equals its id, so these ids also serve as adapter positions.
     */
    private var animIndexList: MutableList<Int> = mutableListOf()
    /**
     * Stops showLuckyPackAnim from stacking while several cells fly. checkIdiomComplete clears it
     * before each new check.
     */
    private var isLuckyPackAnimRunning = false
    private var idiomList: MutableList<IdiomCharsBean>? = null
    private val tag = "AnswerQYFragment"
    /**
     * The 81 board cells, indexed by grid id. Placeholders with id -1 fill the slots that no idiom
     * uses. The same list object is handed to answerIdiomAdapter.
     */
    private var gridList: MutableList<IdiomCharsBean.GridsBean> = mutableListOf()
    /**
     * One entry per answer character. An id of -1 marks a key still on the keyboard; any other id
     * is the grid cell the key was placed in.
     */
    private var keyList: MutableList<AnswerKeyBean> = mutableListOf()
    /**
     * Number of idioms whose blanks all hold their right key. It is recounted from zero on every
     * completion check and then read by showLoadingCount.
     */
    private var completedIdiomCount = 0
    /**
     * The blank cell that a key tap writes into. showIdiomView sets it to the first blank, and
     * selectGrid changes it when a cell is tapped.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null
    /**
     * True while cgInfo.partTime is counting down. While it is set, the withdraw and red-pack
     * dialogs are skipped or deferred and level progress stays hidden.
     */
    private var isPartTimeMode = false
    /**
     * Set when a withdraw dialog comes due during part-time mode. stopPartTime shows that dialog
     * once part time ends.
     */
    private var pendingTxDialog = false
    /**
     * Question number of the red pack waiting to be opened, or -1 when there is none.
     * submitRedPack consumes it, so the same pack is not requested twice.
     */
    private var redPackPosition = -1
    /**
     * Copied from the answer result or the page. A value of 1 means the red pack opens only after
     * a reward ad.
     */
    private var levelVideoSwitch = -1
    /**
     * Cleared by exitPage. From then on a back press finishes the activity directly instead of
     * asking the server or showing the retain dialog.
     */
    private var canExit = true
    /**
     * Edge flag for the ad-pass cooldown; cjAdReady below plays the same role for the lottery.
     * Each tick sets it while the cooldown runs, and the first tick after clears it, so the ready
     * state is applied once instead of every second.
     */
    private var adRewardReadyFlag = true
    private var cjAdReady = true
    /**
     * Keeps the life branch of the ticker active after next_live_time reaches zero, until
     * sjjsb_time runs out. It is then cleared, and set again once a new next_live_time appears.
     */
    private var isAccelerating = true
    private val answerLevelAdapter by lazy { AnswerLevelAdapter() }
    private val answerIdiomAdapter by lazy { AnswerIdiomAdapter() }
    /**
     * The callback clears isGuideShowing, so finishing the key guide lets another guide start.
     */
    private val answerIdiomKeyAdapter by lazy { AnswerIdiomKeyAdapter { isGuideShowing = false } }
    /**
     * Null until the first load. Each getQuestion result replaces it, and the ticker and result
     * handlers edit it in place.
     */
    private var pageBean: QuestionIdiomBean? = null

    override fun layoutId(): Int {
        return R.layout.fragment_answer_qy
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity = activity
        if (activity != null) {
            // The top spacer gets the status bar height, so content starts below the translucent
            // bar.
            StatusBarUtils.setTranslucent(activity)
            ViewHeightUtils.setHeight(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(activity))
        }

        mDatabind.setFragment(this)
        mDatabind.setViewModel(mViewModel)
        // Registered here because the Activity Result API accepts registrations only before the
        // fragment is started. The callback ignores the result and reloads.
        lotteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            loadQuestion()
        }

        mDatabind.refreshLayout.setOnRefreshListener { loadQuestion() }

        val itemAnimator = mDatabind.idiomRv.itemAnimator as DefaultItemAnimator?
        if (itemAnimator != null) {
            // Turning off change animations keeps cells from cross-fading every time
            // notifyDataSetChanged rebinds the board after a tap.
            itemAnimator.supportsChangeAnimations = false
        }
        mDatabind.levelRv.adapter = answerLevelAdapter
        mDatabind.idiomRv.adapter = answerIdiomAdapter
        mDatabind.keyRv.adapter = answerIdiomKeyAdapter
        // The life view starts a reward ad. The VIDEO_REWARD code then comes back through
        // onContinueEvent and becomes getVideoReward.
        mDatabind.lifeView.setOnClickListener { showRewardAd(EventCode.VIDEO_REWARD) }
        initIdiomAdapter()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showTxLevelDialog() {
        // The date is stored before any early return. showAnswerTipsGuide therefore treats today's
        // dialog as done even when nothing is shown, and does not come back here in a loop.
        SpUtils.putString("KEY_SHOW_ANSWER_LEVEL", DateUtils.getCurrentDate())
        val cgInfo = pageBean?.cgInfo
        if (cgInfo?.gkList == null) {
            return
        }
        //包含提现信息的关卡
        val gkListNoTx = java.util.ArrayList<IdiomCGInfoBean.IdiomLevel>()
        // gkListNoTx keeps the levels whose withdraw message is non-empty. gkListDone below keeps
        // the levels whose status is 2.
        cgInfo.gkList?.forEachIndexed { index, idiomLevel ->
            val withdrawMsg = idiomLevel.getWithdraMsg()
            if (!TextUtils.isEmpty(withdrawMsg)) {
                gkListNoTx.add(idiomLevel)
            }
        }
        val gkListDone = java.util.ArrayList<IdiomCGInfoBean.IdiomLevel>()
        cgInfo.gkList?.forEachIndexed { index, idiomLevel ->
            if (idiomLevel.getGkStatus() == 2) {
                gkListDone.add(idiomLevel)
            }
        }
        // Without a withdraw level or a status-2 level there is nothing to show, so control goes
        // straight on to the key guide.
        if (gkListNoTx.isEmpty() || gkListDone.isEmpty()) {
            showAnswerTipsGuide()
            return
        }
        //取第一个提现关卡
        val idiomLevel = gkListNoTx[0];

        // Example: if the first status-2 level has number 12, the first withdraw level is shown
        // with current level 12. The dialog's close callback re-enters showAnswerTipsGuide, which
        // now passes the date check.
        idiomLevel.setCurrentGk(gkListDone[0].getGkNum());
        if (activity == null) return
        val builder = popupBuilder()
        builder.ᎋ(ScreenUtils.getScreenWidth(activity))
        val view: BasePopupView = AnswerTxLevelDialog(activity!!, idiomLevel) {
            showAnswerTipsGuide()
        }
        builder.asCustom(view)
        view.show()
    }

    private fun updateTopInfo() {
        mViewModel.livesText.value = (pageBean?.live?.lives ?: 0).toString()
        // An empty life count starts the guide chain at step 1. Each step falls through to the
        // next when its own condition does not hold.
        if ((pageBean?.live?.lives ?: 0) <= 0) {
            showGuideStep1()
        }

        mDatabind.adPassNumTv.text = (pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0).toString()
        pageBean?.cgInfo?.let {
            // The sign icon is hidden in part-time mode or when isSign() is -1. Otherwise it is
            // shown, with the unsigned image for 0 and the signed image for any other value.
            if (isPartTimeMode) {
                mDatabind.answerSignIv.gone()
            } else if (it.isSign() == -1) {
                mDatabind.answerSignIv.gone()
                mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
            } else {
                mDatabind.answerSignIv.visible()
                if (it.isSign() == 0)
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                else
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
            }

            mViewModel.txDesText.value = getString(R.string.answer_tx_des, it.getDistanceGk(), it.getCashMoney())

            // The bar runs from levels cleared up to cleared plus remaining. With getCgNum 7 and
            // getDistanceGk 3 it shows 7 of 10.
            mDatabind.txProgress.max = it.getDistanceGk() + it.getCgNum()
            mDatabind.txProgress.progress = it.getCgNum()

            // With no levels left to go, the session ends and the app returns home.
            if (it.getDistanceGk() == 0) {
                exitToHome()
            }
        }
        updateGkList()
        showFastPass()
    }

    private fun updateGkList() {
        // A missing list leaves levelRv as it was; an empty list hides it.
        val gkList = pageBean?.cgInfo?.gkList ?: return
        if (gkList.isNotEmpty()) {
            mDatabind.levelRv.visibility = View.VISIBLE
            answerLevelAdapter.setList(gkList)
        } else {
            mDatabind.levelRv.visibility = View.GONE
        }
    }

    /**
     * Called after a right key and after a fast pass fills the board. It submits the page once
     * every idiom is solved, and starts the fly animation for the idiom just completed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        // The completion checks run on the main thread, where the board is changed, so two right
        // keys in quick succession never count the board at once. The fly animation starts
        // through withContext(Main) and the submit goes through the ViewModel.
        lifecycleScope.launch {
            // Both counters restart at zero, because each call recounts the whole board.
            completedIdiomCount = 0
            animIndexList.clear()
            // every blank cell has been filled
            val allFilled = async {
                // A cell with isSpace is a blank. Any blank with no character makes this false.
                gridList.none { it.isSpace && it.idiom.isNullOrEmpty() }
            }
            // counts the solved idioms and collects the cells of the one just solved for the fly animation
            val allSolved = async {
                // Clearing the flag lets this completion's flying cells trigger the lucky pack
                // shake again.
                isLuckyPackAnimRunning = false
                val idioms = idiomList.orEmpty()
                for (idiomCharsBean in idioms) {
                    val grids = idiomCharsBean.grids
                    if (grids.isNullOrEmpty()) continue
                    // An idiom counts as solved when each of its blanks holds its rightKey; fixed
                    // cells are ignored. Only solved idioms that contain selectedGrid add their
                    // cell ids to animIndexList, so idioms solved earlier do not fly again.
                    if (grids.all { !it.isSpace || it.idiom == it.rightKey }) {
                        completedIdiomCount++
                        if (grids.any { it.id == selectedGrid?.id }) {
                            grids.forEach { animIndexList.add(it.id) }
                        }
                    }
                }
                withContext(Dispatchers.Main) { completeAnim() }
                // Example: with four idioms and three solved, the count is 3, not 4, so the page
                // is not submitted.
                completedIdiomCount == idioms.size
            }
            // The animation was already started inside `allSolved`. The page is submitted only when
            // every idiom is right and no blank is empty.
            if (!allSolved.await()) return@launch
            if (!allFilled.await()) return@launch

            // The 500 ms pause lets the fly animation run before the submit result loads the next
            // page.
            delay(500)

            if (!isDead()) {
                // With isPassingGate false, the answerResult observer shows no progress toast. The
                // count sent here is 0, unlike the 1 sent after an AD_PASS reward.
                isPassingGate = false
                submitAnswer(0)
            }
        }
    }

    private fun completeAnim() {
        // Skipped when showLevelProgress is explicitly false, as it is in part-time mode. An unset
        // value still animates.
        if (animIndexList.isNotEmpty() && !isDead() && mViewModel.showLevelProgress.value != false) {
            lifecycleScope.launch {
                // The loop runs over a copy, so it stays valid even if a new completion check
                // clears animIndexList during the 80 ms pauses.
                for (imgView in CopyOnWriteArrayList(animIndexList)) {
                    try {
                        // Position equals grid id because gridList is indexed by id. A cell
                        // scrolled off screen has no holder and is skipped.
                        val holder = mDatabind.idiomRv.findViewHolderForAdapterPosition(imgView) as BaseViewHolder?
                        if (holder != null) {
                            FlyAnimUtils.fly(holder.getView<ImageView>(R.id.animIv), mDatabind.luckyPackIv,
                                    activity, mDatabind.animContainer, 1)
                            // Only the first call starts the lucky pack shake. Later calls return
                            // while isLuckyPackAnimRunning is set.
                            showLuckyPackAnim()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(80)
                }
            }
        }
    }

    private fun showGuideStep1() {
        // Each guide step writes its preference key before showing, so it appears at most once for
        // the stored preferences. It also sets isGuideShowing so no second guide overlaps it, and
        // onDismiss clears that flag.
        if (isGuideShowing) return
        if (!isDead() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            val isSign = pageBean?.cgInfo?.isSign() ?: -1
            // Step 1 points at the sign icon, and only when isSign() is 0. Otherwise the chain
            // moves on to step 2.
            if (isSign == 0) {
                isGuideShowing = true
                SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
                val builder = GuideBuilder()
                builder.setTargetView(mDatabind.answerSignIv)
                builder.setAlpha(180)
                builder.setHighTargetCorner(DensityUtils.dp2pxFloat(10).toInt())
                builder.ᅭ(DensityUtils.dp2pxFloat(9).toInt())
                builder.ᐙ(DensityUtils.dp2pxFloat(9).toInt())
                builder.ᯍ(DensityUtils.dp2pxFloat(5).toInt())
                builder.ᵣ(DensityUtils.dp2pxFloat(5).toInt())
                builder.ᧈ(true)
                builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {

                    }

                    override fun onDismiss() {
                        isGuideShowing = false
                    }

                    override fun ᮿ() {

                    }

                    override fun ળ() {

                    }
                })
                builder.addComponent(SignGuideComponent())
                builder.createGuide().show(activity)
                return
            }
        }
        // Reached when step 1 was already seen, the page is gone, or the sign state is not 0.
        showGuideStep2()
    }

    private fun showGuideStep2() {
        if (isGuideShowing) return
        if (!isDead() && !SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
            val sjSkipDayNum = pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
            // Step 2 needs at least one ad pass left today and no cooldown running. A running
            // cooldown falls through to step 3 without marking step 2 as seen. The pass count
            // label is hidden while the guide covers adPassView.
            if (sjSkipDayNum > 0) {
                val sjSkipCd = pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0
                if (sjSkipCd <= 0) {
                    isGuideShowing = true
                    SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
                    val builder = GuideBuilder()
                    builder.setTargetView(mDatabind.adPassView)
                    builder.setAlpha(180)
                    builder.setHighTargetCorner(DensityUtils.dp2pxFloat(10).toInt())
                    builder.ᅭ(DensityUtils.dp2pxFloat(9).toInt())
                    builder.ᐙ(DensityUtils.dp2pxFloat(9).toInt())
                    builder.ᯍ(DensityUtils.dp2pxFloat(3).toInt())
                    builder.ᵣ(DensityUtils.dp2pxFloat(3).toInt())
                    builder.ᧈ(true)
                    builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                            mDatabind.adPassNumTv.visibility = View.INVISIBLE
                        }

                        override fun onDismiss() {
                            isGuideShowing = false
                            mDatabind.adPassNumTv.visibility = View.VISIBLE
                        }

                        override fun ᮿ() {

                        }

                        override fun ળ() {

                        }
                    })
                    builder.addComponent(AdPassGuideComponent())
                    builder.createGuide().show(activity)
                    return
                }
            }
        }
        showGuideStep3()
    }

    private fun showGuideStep3() {
        if (isGuideShowing) return
        if (isDead()) return
        if (SpUtils.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) return
        // Step 3 needs lottery draws left and no cooldown. A running cooldown returns without
        // marking the guide as seen, so a later call can still show it. Step 3 is the end of the
        // chain.
        val surplusTimes = pageBean?.cgInfo?.cj_surplus_count ?: 0
        if (surplusTimes > 0) {
            val surplusTime = pageBean?.cgInfo?.cj_cd_time ?: 0
            if (surplusTime > 0) {
                return
            }
            isGuideShowing = true
            SpUtils.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
            val builder = GuideBuilder()
            builder.setTargetView(mDatabind.lotteryView)
            builder.setAlpha(180)
            builder.setHighTargetCorner(DensityUtils.dp2pxFloat(10).toInt())
            builder.ᅭ(DensityUtils.dp2pxFloat(8).toInt())
            builder.ᐙ(DensityUtils.dp2pxFloat(8).toInt())
            builder.ᯍ(DensityUtils.dp2pxFloat(3).toInt())
            builder.ᵣ(DensityUtils.dp2pxFloat(3).toInt())
            builder.ᧈ(true)
            builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    mDatabind.lotteryTipView.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    isGuideShowing = false
                    mDatabind.lotteryTipView.visibility = View.VISIBLE
                }

                override fun ᮿ() {

                }

                override fun ળ() {

                }
            })
            builder.addComponent(LotteryGuideComponent())
            builder.createGuide().show(activity)
        }
    }

    private fun showTxDialog() {
        if (isDead() || isPartTimeMode)
            return

        // Throttled to one attempt per second under the showWithdrawPack key. Both checkTxDialog
        // and handleAnswerResult can ask for this dialog.
        if (!ClickUtils.canClick("showWithdrawPack", 1000))
            return

        // The dialog is created once and reused. The listener is set again on every call and
        // passes the click type to onTxDialogResult.
        if (txTaskDialog == null) txTaskDialog = TxTaskDialogFragment.newInstance()

        txTaskDialog?.setOnResultListener { onTxDialogResult(it) }

        if (txTaskDialog?.isShowing() == false) {
            txTaskDialog?.showDialog(childFragmentManager, "TxTaskDialog", true)
        }
    }

    private fun showLuckRedPack(questionNum: Int, levelVideoSwitch: Int) {
        if (isDead() || isPartTimeMode)
            return

        // Stored on the fragment because the listener below is attached only once and reads these
        // fields at click time.
        this@AnswerQYFragment.redPackPosition = questionNum
        this@AnswerQYFragment.levelVideoSwitch = levelVideoSwitch

        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
            randomRedPackDialog?.setOnRedPackClickListener(object : RandomRedPackDialogFragment.OnRedPackClickListener {
                override fun onOpen() {
                    redPackCount = 0
                    // With levelVideoSwitch 1, the OPEN_RED_PACK reward event calls submitRedPack
                    // after the ad. Any other value opens the pack at once.
                    if (this@AnswerQYFragment.levelVideoSwitch == 1) {
                        showRewardAd(EventCode.OPEN_RED_PACK)
                    } else {
                        submitRedPack()
                    }

                    StatisticsHelper.getInstance().onEvent(activity, "1000answer_openredbag_click")
                }

                override fun onClose() {
                    // Closing gives up the pack and loads the next page.
                    redPackPosition = -1
                    loadQuestion()
                    StatisticsHelper.getInstance().onEvent(activity, "1000answer_closeredbag_click")
                    redPackCount++

                    if (!AdSwitchUtils.isOpen("cggczgbad")) {
                        return
                    }

                    // Example with the switch open: close 1 shows nothing, closes 2 and 3 show an
                    // interstitial, and close 4 shows a full-screen ad and restarts the count at
                    // 0. Opening a pack also resets the count.
                    if (redPackCount == 2 || redPackCount == 3) {
                        showInterAd()
                    } else if (redPackCount > 3) {
                        showFullScreenAd()
                        redPackCount = 0
                    }
                }
            })
        }

        // Not shown again while it is already on screen.
        if (randomRedPackDialog?.isShowing()?.not() == true) {
            randomRedPackDialog?.showDialog(childFragmentManager, tag, "闯关红包", levelVideoSwitch == 1)
        }
    }

    /**
     * Set when a red pack came due but the withdraw dialog was opened first. onTxDialogResult
     * shows the pack once that dialog closes.
     */
    private var pendingLuckDialog = false

    /**
     * No listener is set here. onContinueEvent is where this fragment reacts to the VIDEO_REWARD,
     * OPEN_RED_PACK and AD_PASS codes passed in as type.
     */
    private fun showRewardAd(type: Int) {
        val adPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val adParam = RewardAdParam(requireActivity(), 5000)
        adParam.setRewardType(type, "", "")
        adParam.setListener(null)
        adPresenter.showAd(requireActivity(), adParam.build(), RewardAdCallback(adParam))
    }

    /**
     * Question number of the last submit sent. onSubmitFail resets it to -1 so a failed submit can
     * be retried.
     */
    private var lastQuestionNum = -1
    private fun submitAnswer(answerCount: Int) {
        // Blocks a second submit of the same page, for example a normal solve and an AD_PASS
        // reward both arriving for question 8. A page with no question number returns without
        // submitting.
        if (lastQuestionNum == pageBean?.questions?.question_num)
            return

        lastQuestionNum = pageBean?.questions?.question_num ?: return

        mViewModel.submitAnswer(pageBean?.questions?.id.toString(),
                pageBean?.questions?.question_num.toString(),
                answerCount.toString())
    }

    /**
     * Set while a fastPass request is in flight. Both its result and its failure clear it.
     */
    private var isQuickPassing = false
    private fun exitPage() {
        // From now on the back handler finishes directly.
        canExit = false
        activity?.finish()
    }

    private fun exitToHome() {
        // Tells other screens through the app-wide ViewModel that the answer session ended, and
        // only then finishes.
        appViewModel.finishAnswerEvent.value = true
        exitPage()
    }

    private fun loadQuestion() {
        mViewModel.getQuestion()
    }

    override fun initData() {
        loadQuestion()
    }

    override fun createObserver() {

        // Each successful fetch hides the error view and ends a pull-to-refresh before the page is
        // applied.
        mViewModel.questionResult.observe(this) {
            mDatabind.errorLayout.visibility = View.GONE
            mDatabind.refreshLayout.finishRefresh()
            onPageBean(it)
        }

        mViewModel.answerResult.observe(this) {
            // Daily task progress is fetched again after every answer, so onDailyTask can report a
            // finished withdraw task.
            mViewModel.getDailyTask()
            // Only the ad pass sets isPassingGate. Example: getGqNum 3 and getDistanceGk 10
            // produce a toast with +3 progress and 7 levels still to go.
            if (isPassingGate) {
                val cgInfo = pageBean?.cgInfo
                val questions = pageBean?.questions
                if (cgInfo != null && questions != null) {
                    showToastTips("恭喜闯关进度+${cgInfo.adReward?.getGqNum() ?: 0}\n再过" +
                            "${cgInfo.getDistanceGk() - (cgInfo.adReward?.getGqNum() ?: 0)}关即得${cgInfo.getCashMoney()}元")
                }
            }

            handleAnswerResult(it)
        }

        // A failed fetch shows errorLayout, where onClickRetry or onClickLoadAgain can fetch
        // again.
        mViewModel.questionFail.observe(this) {
            mDatabind.refreshLayout.finishRefresh()
            showErrorLayout()
        }

        mViewModel.redPackResult.observe(this) {
            handleRedPackBean(it)
        }

        mViewModel.signInResult.observe(this) {
            onSignInResult(it)
        }

        mViewModel.answerFail.observe(this) {
            onSubmitFail(it)
        }

        mViewModel.dailyTaskResult.observe(this) {
            onDailyTask(it)
        }

        mViewModel.redPackFail.observe(this) {
            ToastUtils.show(it.errMsg)
        }

        mViewModel.signInDataResult.observe(this) {
            onSignInData(it)
        }

        mViewModel.exitResult.observe(this) {
            exitPage()
        }

        mViewModel.answerBackResult.observe(this) {
            onAnswerBack(it)
        }

        mViewModel.userInfoResult.observe(this) {
            onUserInfo(it)
        }

        mViewModel.addLifeFail.observe(this) {
            onPageBeanError(it)
        }

        mViewModel.fastPassResult.observe(this) {
            onFastPassResult()
        }

        mViewModel.fastPassFail.observe(this) {
            onFastPassFail(it)
        }

        // After a life is gained, user info is fetched, and onUserInfo updates lives and
        // next_live_time from it.
        mViewModel.addLifeResult.observe(this) {
            ToastUtils.show("增加能量值成功!")
            lifecycleScope.launch {
                mViewModel.getUserInfo()
            }
            // The interstitial after gaining a life shows at most once a day.
            if (!DateUtils.isTodayShown("KEY_CP_AD_LIFE")) {
                showInterAd()
                // The date is stored after the ad is shown, so isTodayShown blocks further
                // interstitials until the date changes.
                SpUtils.putString("KEY_CP_AD_LIFE", DateUtils.getCurrentDate())
            }
        }

    }

    /**
     * A null result, or a finished sign-in state, shows nothing.
     */
    private fun onSignInData(list: AnswerSignInBean.Result?) {
        if (isDead() || list == null) return

        if (list.signed_finish == true) {
            return
        }
        showSignDialog(list.daily_gold)
    }

    /**
     * The server decides here. is_show 1 opens the back dialog with its shortcuts; any other
     * value, or a null result, leaves the page.
     */
    private fun onAnswerBack(result: AnswerBackBean?) {
        if (result != null && result.getOutres().is_show() == 1) {
            showAnswerBackDialog(result.getOutres())
        } else {
            exitPage()
        }
    }

    /**
     * Only lives and next_live_time are copied from the fresh user info. updateTopInfo then
     * redraws the counters and may start the guide chain.
     */
    private fun onUserInfo(result: AnswerUserInfoBean?) {
        if (result == null || pageBean?.live == null) return

        pageBean?.live?.setLives(result.live.lives)
        pageBean?.live?.setNext_live_time(result.live.next_live_time)
        updateTopInfo()

        if (pageBean?.live?.lives?.minus(result.live.lives) == 0) {
            upKeyAdapter()
        }
    }

    private fun onPageBeanError(it: RequestFailModel) {
        ToastUtils.show(it.errMsg)
    }

    private fun onSubmitFail(it: RequestFailModel) {
        lastQuestionNum = -1
        ToastUtils.showTip(it.errMsg)
    }

    private fun onFastPassResult() {
        isQuickPassing = false
        if (isDead()) return
        pageBean?.cgInfo?.let {
            // The fast-pass count is lowered locally, so showFastPass can hide the button at zero
            // without waiting for a new page.
            it.setFastNum(it.getFastNum() - 1)
            showFastPass()
        }
        if (keyList.isNotEmpty()) {
            // fill every blank cell with its right key
            lifecycleScope.launch {
                // Each blank that is empty or wrong gets its right key, and syncGridIdiom updates
                // the copies in idiomList. The notify and the check run back on the main thread.
                withContext(Dispatchers.Default) {
                    for (gridsBean in gridList) {
                        if (gridsBean.isSpace && gridsBean.idiom != gridsBean.rightKey) {
                            gridsBean.idiom = gridsBean.rightKey
                            syncGridIdiom(gridsBean)
                        }
                    }
                }
                answerIdiomAdapter.notifyDataSetChanged()
                // checkIdiomComplete then finds every idiom solved and submits the page.
                checkIdiomComplete()
            }
        }
    }

    private fun onFastPassFail(it: RequestFailModel) {
        isQuickPassing = false
        ToastHelper.show(it.errMsg)
    }

    private fun handleRedPackBean(bean: RedPackageBean) {
        if (isDead()) return
        onRedPackBean(bean)
    }

    private fun onRedPackBean(bean: RedPackageBean) {
        if (isDead()) return
        showCashPacketDialog(bean)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        // The dialog is screen width minus 40 dp wide. Its close callback loads the next page.
        if (activity == null) return
        val builder = popupBuilder()
        builder.ᎋ(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
        val view: BasePopupView = AnswerCashPacketDialog(activity!!, bean) {
            loadQuestion()
        }
        builder.asCustom(view)
        view.show()
    }

    /**
     * A page without questions counts as a failure and leaves the screen. Otherwise pageBean is
     * assigned first, because every following step reads the field rather than the argument.
     * startCountDown starts the ticker only the first time.
     */
    private fun onPageBean(pageBean: QuestionIdiomBean?) {
        if (pageBean?.questions == null) {
            ToastUtils.showFail("获取题目失败！")
            goBack()
        } else {
            this.pageBean = pageBean
            updateTopInfo()
            showIdiomView(pageBean.questions!!)
            showKeyView(pageBean.questions!!)
            updateLevelProgress()
            checkTxDialog()
            startCountDown()
        }
    }

    private fun handleAnswerResult(it: AnswerResultBean) {
        if (isDead()) return
        // Finishing the whole challenge ends the session with no further dialogs.
        if (it.isFinishCg) {
            exitToHome()
            return
        }
        var showDialog = false
        // The withdraw dialog comes due when withdraw progress has reached its end. In part-time
        // mode it is deferred to stopPartTime.
        if (it.withdraw_rate_start == it.withdraw_rate_end
            && it.withdraw_rate_end > 0) {
            if (isPartTimeMode) {
                pendingTxDialog = true
            } else {
                // The stored index is the question number whose withdraw dialog was shown, so the
                // same answer does not show it twice. checkTxDialog compares the next page's
                // number minus one against it.
                val answerTxDialogShowIndex = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (answerTxDialogShowIndex != (pageBean?.questions?.question_num ?: 0)) {
                    SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", pageBean?.questions?.question_num ?: 0)
                    showTxDialog()
                    showDialog = true
                }
            }
        }
        // The red pack comes due when level progress has reached its end, no red record exists and
        // part-time mode is off. If the withdraw dialog was just opened, the pack waits in
        // pendingLuckDialog instead.
        if (it.level_rate_start == it.level_rate_end
            && !it.isQuestion_red_record && it.level_rate_end > 0 && !isPartTimeMode) {
            if (!showDialog) {
                val questionNum = pageBean?.questions?.question_num
                if (questionNum != null) {
                    val answerLevelDialogShowIndex = SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                    if (answerLevelDialogShowIndex != questionNum) {
                        // Stores questionNum + 1 because the next page carries that number. After
                        // question 8 is answered the index becomes 9, so updateLevelProgress on
                        // page 9 sees 9 and does not offer the pack a second time.
                        SpUtils.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum + 1)
                        showLuckRedPack(questionNum, levelVideoSwitch = it.level_video_switch)
                        showDialog = true
                    }
                }
            } else {
                pendingLuckDialog = true
            }
        }
        // When a dialog was opened, that dialog's close path loads the next page instead.
        if (!showDialog) {
            loadQuestion()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isDead())
            return

        // Only events of type 5000 are handled, and the code picks the action.
        if (event != null && event.type == 5000) {
            val code = event.code
            if (code == EventCode.VIDEO_REWARD) { //广告
                mViewModel.getVideoReward()
            } else if (code == EventCode.OPEN_RED_PACK) { //开红包
                submitRedPack()
            } else if (code == EventCode.AD_PASS) { //快速通过
                // Marks the submit as an ad pass, so the answerResult observer shows the progress
                // toast. submitAnswer still skips a page that was already submitted.
                isPassingGate = true
                submitAnswer(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ticker never finishes by itself, so it must be cancelled here.
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        EffectPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        StatisticsHelper.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun onResume() {
        super.onResume()

        EffectPlayer.resume()
        StatisticsHelper.getInstance().onPageStart(null, "cganswerpage_view")
    }

    /**
     * A click type of 0 does nothing. Any other value either shows the deferred red pack, using
     * the page's levelVideoSwitch, or loads the next page.
     */
    private fun onTxDialogResult(clickType: Int) {
        if (clickType != 0) {
            if (pendingLuckDialog) {
                val questionNum = pageBean?.questions?.question_num ?: 0
                val levelVideoSwitch = pageBean?.level_video_switch ?: 0
                showLuckRedPack(questionNum, levelVideoSwitch)
                pendingLuckDialog = false
            } else
                loadQuestion()
        }
    }

    private var isPassingGate = false
    /**
     * Runs for each new page. Example: after question 8 is answered, handleAnswerResult stores 8;
     * page 9 compares 8 with 9 - 1, finds them equal and shows nothing. A page that reaches the
     * withdraw end without that answer path stores question_num - 1 and shows the dialog.
     */
    private fun checkTxDialog() {
        val bean = pageBean ?: return
        if (bean.withdraw_rate_start == bean.withdraw_rate_end
                && bean.withdraw_rate_end > 0) {
            val answerTxDialogShowIndex = SpUtils.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            if (answerTxDialogShowIndex != (bean.questions?.question_num ?: 0).minus(1)) {
                SpUtils.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", (bean.questions?.question_num
                        ?: 0).minus(1))
                showTxDialog()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterAd() {
        if (activity == null) return
        InterFullSinglePresenter.getInstance(activity!!).showAd(1004, activity!!)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        if (activity == null) return
        FullScreenPresenter.getInstance(activity!!).showAd(1015, null, activity!!)
    }

    private var isGuideShowing = false
    /**
     * Shown once for the stored preferences, and never while another guide is open.
     */
    private fun showLotteryFastPassGuide() {
        if (isGuideShowing) return
        if (isDead()) return
        if (SpUtils.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false))
            return
        isGuideShowing = true
        SpUtils.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.fastPassView)
        builder.setAlpha(180)
        builder.setHighTargetCorner(DensityUtils.dp2pxFloat(15).toInt())
        builder.ᅭ(DensityUtils.dp2pxFloat(12).toInt())
        builder.ᐙ(DensityUtils.dp2pxFloat(9).toInt())
        builder.ᯍ(DensityUtils.dp2pxFloat(8).toInt())
        builder.ᵣ(DensityUtils.dp2pxFloat(8).toInt())
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {

            }

            override fun onDismiss() {
                // performClick runs fastPassView's own click handler, so closing the guide acts
                // like pressing fast pass.
                mDatabind.fastPassView.performClick()
                isGuideShowing = false
            }

            override fun ᮿ() {

            }

            override fun ળ() {

            }
        })
        builder.addComponent(FastPassGuideComponent())
        builder.createGuide().show(activity)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        // The dialog cannot be closed by back or by a touch outside. Its first callback leaves
        // part-time mode and exits; the second does nothing.
        val isActRunning: Boolean = ActivityUtils.isAlive(activity)
        if (!isActRunning) return
        val builder = XPopup.Builder(activity)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val view: BasePopupView = AnswerLotteryPdRetainDialog(activity!!, 1, {
            isPartTimeMode = false
            exitPage()
        }, {})
        builder.asCustom(view)
        view.show()
    }

    private fun showFastPass() {
        // With no fast passes left, the button is hidden. Otherwise the show event is logged only
        // when the flag changes from false to true (an unset value does not log), and the
        // fast-pass guide is tried after 500 ms.
        val cgInfo = pageBean?.cgInfo ?: return
        if (cgInfo.getFastNum() <= 0) {
            mViewModel.showFastPass.value = false
        } else {
            if (mViewModel.showFastPass.value == false)
                StatisticsHelper.getInstance().onEvent(activity, "1000answer_quicklypass_show")
            mViewModel.showFastPass.value = true

            mViewModel.fastPassNum.value = cgInfo.getFastNum().toString()
            lifecycleScope.launch {
                delay(500)
                showLotteryFastPassGuide()
            }
        }
    }

    private fun updateLevelProgress() {
        val cgInfo = pageBean ?: return
        // Progress is shown when both values are non-negative and not both zero. A positive start
        // with an end of 0 leaves the visibility as it was.
        if (cgInfo.level_rate_start >= 0 && cgInfo.level_rate_end >= 0 && (cgInfo.level_rate_start != 0 || cgInfo.level_rate_end != 0)) {
            if (cgInfo.level_rate_end > 0) {
                if (!isPartTimeMode) mViewModel.showLevelProgress.value = true

                // Scaled by 100 so showLoadingCount can add fractions. A start of 2 and an end of
                // 5 give 200 of 500.
                mDatabind.levelProgress.max = cgInfo.level_rate_end * 100
                mDatabind.levelProgress.progress = cgInfo.level_rate_start * 100

                // Compares the stored index with this page's own number. handleAnswerResult stores
                // one past the answered number, so a pack already offered for the last answer is
                // not offered again when the next page loads.
                if (cgInfo.level_rate_start == cgInfo.level_rate_end && !cgInfo.isQuestion_red_record) {
                    val questionNum = cgInfo.questions?.question_num ?: return
                    val answerLevelDialogShowIndex = SpUtils.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                    if (answerLevelDialogShowIndex != questionNum) {
                        SpUtils.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum)
                        showLuckRedPack(questionNum, cgInfo.level_video_switch)
                    }
                }
            }
        } else {
            mViewModel.showLevelProgress.value = false
        }
    }

    private fun startCountDown() {
        if (countDownTimer != null) return
        // With a Long.MAX_VALUE duration, onFinish is not reached in practice; all the work
        // happens in the per-second ticks.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isDead()) return
                val bean = pageBean ?: return
                val cgInfo = bean.cgInfo
                if (cgInfo != null) {
                    // The page timer counts down by one per tick. At zero the session goes home.
                    if (cgInfo.remainingTime > 0) {
                        mViewModel.countDownText.value = "倒计时:" + CountDownFormatUtils.format(cgInfo.remainingTime)
                        cgInfo.remainingTime = cgInfo.remainingTime - 1
                    } else {
                        exitToHome()
                    }
                    // While partTime is counting down, part-time mode stays on and drives its
                    // progress bar. At zero, stopPartTime ends the mode once.
                    if (cgInfo.partTime > 0) {
                        isPartTimeMode = true
                        mViewModel.showPartTime.value = true
                        mViewModel.showLevelProgress.value = false
                        mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                        mDatabind.partTimeProgress.progress = cgInfo.partTime
                        cgInfo.partTime = cgInfo.partTime - 1
                    } else {
                        stopPartTime()
                    }
                    val adReward = cgInfo.adReward
                    if (adReward != null) {
                        // While passes remain and the cooldown runs, the ad-pass button is
                        // disabled and shows the remaining time. The first tick after that enables
                        // it only if passes remain and clears the label. The lottery block below
                        // follows the same pattern.
                        if (adReward.cgLookSkipDayNum > 0 && adReward.cgLookSkipCd > 0) {
                            adRewardReadyFlag = true
                            mDatabind.adPassView.isEnabled = false
                            mViewModel.adPassCdText.value = SecondFormatUtils.format(adReward.cgLookSkipCd)
                            adReward.cgLookSkipCd = adReward.cgLookSkipCd - 1
                        } else if (adRewardReadyFlag) {
                            adRewardReadyFlag = false
                            mDatabind.adPassView.isEnabled = adReward.cgLookSkipDayNum > 0
                            mViewModel.adPassCdText.value = ""
                        }
                    }
                    if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                        cjAdReady = true
                        mDatabind.lotteryView.isEnabled = false
                        mViewModel.lotteryCdText.value = SecondFormatUtils.format(cgInfo.cj_cd_time)
                        cgInfo.cj_cd_time = cgInfo.cj_cd_time - 1
                    } else if (cjAdReady) {
                        cjAdReady = false
                        mDatabind.lotteryView.isEnabled = cgInfo.cj_surplus_count > 0
                        mViewModel.lotteryCdText.value = ""
                    }
                    if (cgInfo.cj_surplus_count > 0) {
                        // Counts of 20 or more show a fixed label instead of the number.
                        if (cgInfo.cj_surplus_count < 20) {
                            mViewModel.lotteryCountText.value = "剩余" + cgInfo.cj_surplus_count + "次"
                        } else {
                            mViewModel.lotteryCountText.value = "能量拿不停"
                        }
                    } else {
                        mViewModel.lotteryCountText.value = "次数已用完"
                    }
                }
                if (bean.live != null && bean.cgInfo != null) {
                    // next_live_time counts down by 2 per tick while sjjsb_time is above zero, and
                    // by 1 otherwise. Example: with 100 and 16, the first tick shows the fixed
                    // label (16 is a multiple of 8) and leaves 98 and 15; ticks where sjjsb_time
                    // is not a multiple of 8 show the time.
                    if (bean.live.next_live_time > 0) {
                        isAccelerating = true
                        // pendingRefresh makes refreshIfPending fetch user info once the countdown
                        // ends, to pick up the new life count.
                        pendingRefresh = true
                        mDatabind.lifeView.isEnabled = true
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.ᓼ()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        mViewModel.showAccelerate.value = true
                        if (bean.cgInfo.sjjsb_time > 0) {
                            if (bean.cgInfo.sjjsb_time % 8 == 0) {
                                mViewModel.nextLifeTimeText.value = "加速中"
                            } else {
                                mViewModel.nextLifeTimeText.value = SecondFormatUtils.format(bean.live.next_live_time)
                            }
                            bean.live.next_live_time = bean.live.next_live_time - 2
                            bean.cgInfo.sjjsb_time = bean.cgInfo.sjjsb_time - 1
                        } else {
                            mViewModel.nextLifeTimeText.value = SecondFormatUtils.format(bean.live.next_live_time)
                            bean.live.next_live_time = bean.live.next_live_time - 1
                        }
                    } else if (isAccelerating) {
                        // Once next_live_time is at or below zero, any remaining sjjsb_time keeps
                        // the animation playing. When it runs out, the life button is enabled only
                        // if lives remain, and isAccelerating is cleared so this branch stops
                        // running.
                        if (bean.cgInfo.sjjsb_time > 0) {
                            isAccelerating = true
                            if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                mDatabind.lavTimeAcceleration.playAnimation()
                                mDatabind.lavTimeAcceleration.visible()
                            }
                            bean.cgInfo.sjjsb_time = bean.cgInfo.sjjsb_time - 1
                            mDatabind.lifeView.isEnabled = true
                        } else {
                            if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                                mDatabind.lavTimeAcceleration.ᓼ()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                            isAccelerating = false
                            mDatabind.lifeView.isEnabled = bean.live.lives > 0
                        }
                        mViewModel.showAccelerate.value = false
                        // Called on every tick in this branch, but it fetches only once per
                        // countdown, because the flag is cleared on the first call.
                        refreshIfPending()
                    }
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * Called on every tick that has no part time, but it acts only once, thanks to the
     * isPartTimeMode check. It restores level progress and shows any withdraw dialog held back
     * during part time.
     */
    private fun stopPartTime() {
        if (isPartTimeMode) {
            isPartTimeMode = false
            mViewModel.showPartTime.value = false
            mViewModel.showLevelProgress.value = true
            if (pendingTxDialog) {
                pendingTxDialog = false
                showTxDialog()
            }
        }
    }

    private fun showIdiomView(questions: QuestionsBean) {
        idiomList = questions.idiom
        lifecycleScope.launch {
            if (idiomList.isNullOrEmpty()) return@launch
            // The first page creates 81 placeholder cells with id -1. Later pages reset the
            // existing cells instead, so the list object given to the adapter stays the same.
            if (gridList.isEmpty()) {
                for (i in 0 until 81) {
                    val gridsBean = IdiomCharsBean.GridsBean(-1)
                    gridList.add(gridsBean)
                }
            } else gridList.forEach { gridsBean: IdiomCharsBean.GridsBean? ->
                gridsBean?.resetBean()
            }

            var selectId = -1
            // Cells are marked with setDisIdiom only when the challenge is disabled and a disable
            // message exists.
            val isDisabled = pageBean?.cgInfo != null && pageBean?.cgInfo?.is_disable()!!

            var msgNotEmpty = false
            if (isDisabled)
                msgNotEmpty = !TextUtils.isEmpty(pageBean?.cgInfo?.disable_msg)

            for (idiomCharsBean in idiomList!!.iterator()) {
                val keys = idiomCharsBean.chars
                val grids = idiomCharsBean.grids
                // Cells and characters are paired by index, so an idiom with either missing, or
                // with lengths that differ, is skipped.
                if (grids.isNullOrEmpty() || keys.isNullOrEmpty() || grids.size != keys.size) continue

                for (i in grids.indices) {
                    val gridsBean = grids[i]
                    // A blank cell keeps its character as rightKey and starts empty; a fixed cell
                    // shows its character. The first blank becomes selected, and a later cell with
                    // the same id, shared by two idioms, is selected too.
                    if (gridsBean.isSpace) {
                        gridsBean.rightKey = keys[i]
                        gridsBean.idiom = ""
                        if (selectId == -1 || selectId == gridsBean.id) {
                            selectId = gridsBean.id
                            gridsBean.setSelect(true)
                            selectedGrid = gridsBean
                        }
                    } else {
                        gridsBean.idiom = keys[i]
                    }
                    gridsBean.setDisIdiom(msgNotEmpty)
                    // Each cell is stored at its id, so every id must lie in 0..80. A cell that
                    // appears in two idioms ends up as the object from the later idiom, and
                    // syncGridIdiom keeps both copies in step.
                    gridList[gridsBean.id] = gridsBean
                }
            }

            // The board is built on the main thread, where taps read it, then handed to the adapter.
            withContext(Dispatchers.Main) {
                answerIdiomAdapter.setList(gridList)
            }
        }
    }

    /**
     * keyList is cleared before the coroutine runs, so the new keys replace the previous page's
     * keys. Each new key starts with id -1, meaning it is on the keyboard.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(questions: QuestionsBean) {
        val answerStr = questions.answer_str
        if (answerStr.isNullOrEmpty()) {
            return
        }

        keyList.clear()
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                for (str in answerStr) {
                    val keyBean = AnswerKeyBean()
                    keyBean.setAnswer_str(str)
                    keyBean.setId(-1)
                    keyList.add(keyBean)
                }
            }

            answerIdiomKeyAdapter.setList(keyList)
            // Posted so the key guide runs after the keyboard has laid out the new keys.
            mDatabind.keyRv.post { showAnswerTipsGuide() }
        }
    }

    private fun submitRedPack() {
        // Requests the pending pack at most once, because the position is reset to -1 right after.
        if (redPackPosition != -1) {
            mViewModel.openRedPack(redPackPosition.toString())
            redPackPosition = -1
        }
    }

    private var pendingRefresh = false

    fun onClickRetry() {
        // Throttled to one reload per second.
        if (ClickUtils.canClick("clickAgainAnswer", 1000))
            loadQuestion()
    }

    fun goBack() {
        // Uses the activity's own back handling. Any exception is printed and otherwise ignored.
        try {
            (activity as ComponentActivity?)?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false
            mViewModel.getUserInfo()
        }
    }

    fun showAnswerTipsGuide() {
        // Until the withdraw-level dialog has been shown today it is shown first, and its close
        // calls back here.
        if (!DateUtils.isTodayShown("KEY_SHOW_ANSWER_LEVEL")) {
            showTxLevelDialog()
            return
        }
        // While this stored flag is set, the key guide is skipped.
        if (SpUtils.getBoolean("KEY_ANSWER_GUIDE_2", false)) return

        if (isDead()) return

        // Runs only when at least one life remains.
        if ((pageBean?.live?.lives ?: 0) > 0) {
            lifecycleScope.launch(Dispatchers.Default) {
                if (keyList.isEmpty()) return@launch

                var index = 0
                for (answerKeyBean in keyList) {
                    // Marks the first key whose character equals the selected cell's right key.
                    // With no match, index ends at keyList.size and nothing is swapped.
                    val isRightKey = selectedGrid?.rightKey == answerKeyBean.answer_str
                    if (isRightKey) {
                        answerKeyBean.setShowGuide(true)
                        isGuideShowing = true
                        break
                    }
                    index++
                }

                // keep the guided key at the third slot
                if ((index == 0 || index == 1) && keyList.size > 2) {
                    // Example: a match at index 0 in a five-key list swaps keys 0 and 2. A match
                    // at index 2 or later stays where it is.
                    Collections.swap(keyList, index, 2)
                }

                withContext(Dispatchers.Main) {
                    answerIdiomKeyAdapter.setList(keyList)
                }
            }
        }
    }

    /**
     * Shakes the lucky pack 750 ms after the first flying cell and plays its sound, then advances
     * levelProgress 100 ms later. levelRateStart is read before the wait, so it is the current
     * page's start value.
     */
    private fun showLuckyPackAnim() {
        if (isLuckyPackAnimRunning) return

        isLuckyPackAnimRunning = true
        lifecycleScope.launch {
            val levelRateStart = pageBean?.level_rate_start ?: 0
            delay(750)
            if (!isDead()) {
                shakeView(mDatabind.luckyPackIv)
                EffectPlayer.playLuckyPack()
            }
            delay(100)
            showLoadingCount(levelRateStart)
        }
    }

    private fun showLoadingCount(loadCount: Int) {
        if (isDead()) return
        if (idiomList.isNullOrEmpty()) return
        // Example: a level_rate_start of 2 with 1 of 4 idioms solved gives 2.25, drawn as 225 on a
        // bar whose max is level_rate_end * 100.
        val progress = (loadCount + completedIdiomCount.toFloat() / idiomList?.size!!)
        mDatabind.levelProgress.progress = (progress * 100).toInt()
    }

    private fun upKeyAdapter() {
        // Only keys still on the keyboard (id -1) follow the life count; keys already placed keep
        // their state.
        if (keyList.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                val hasLives = (pageBean?.live?.lives ?: 0) > 0
                for (keyBean in keyList) {
                    if (keyBean.id == -1) {
                        keyBean.setKeyEnable(hasLives)
                    }
                }
            }

            answerIdiomKeyAdapter.setList(keyList)
        }
    }

    /**
     * The dialog is built once and refilled with data on each call. When its callback reports type
     * "0" with no lives left, the guide chain starts at step 2; any other type signs in for that
     * day.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(data: MutableList<AnswerSignInBean.Result.Daily_gold>?) {
        if (activity == null) return

        if (signInDialog == null)
            signInDialog = AnswerQYSignInDialog(activity!!) { type, day ->
                if (type == "0") {
                    if ((pageBean?.live?.lives ?: 0) <= 0) {
                        showGuideStep2()
                    }
                } else {
                    mViewModel.signIn(type, day)

                    StatisticsHelper.getInstance().onEvent(activity, "signpopup_getting_click")
                }
            }

        signInDialog?.setData(data)
        val builder = popupBuilder()
        builder.ᎋ(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
        val view: BasePopupView = signInDialog!!
        builder.asCustom(view)
        view.show()
    }

    private fun onSignInResult(signInResultBean: SignInResultBean.Result?) {
        // A null result or a closed page shows the failure toast. On success the page is reloaded
        // so the lives include the reward, and the dialog's state is refreshed.
        if (signInResultBean == null || isDead()) {
            ToastHelper.show("签到失败！")
            return
        }
        loadQuestion()
        showToastTips("恭喜获得能量+${signInResultBean.getGold()}")
        signInDialog?.refreshSignState()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initIdiomAdapter() {
        val idiomAdapter = answerIdiomAdapter
        // Both click listeners forward to handlers below. The board adapter's data is gridList and
        // the keyboard adapter's data is keyList.
        idiomAdapter.setOnItemClickListener { adapter, view, position -> onIdiomItemClick(idiomAdapter, adapter, view, position) }
        val keyAdapter = answerIdiomKeyAdapter
        keyAdapter.setOnItemClickListener { adapter, view, position -> onKeyItemClick(keyAdapter, adapter, view, position) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onIdiomItemClick(
        adapter1: BaseQuickAdapter<*, *>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        EffectPlayer.playClick()
        // The cell is read from the adapter's data, which is gridList, so a position maps to a
        // grid id.
        val gridsBean = adapter1.data[position] as IdiomCharsBean.GridsBean

        // Completed cells ignore taps.
        if (gridsBean.isComplete) {
            return
        }

        if (gridsBean.isSpace) {
            // An empty blank only moves the selection there. A filled blank is also selected, then
            // emptied and synced to idiomList.
            if (TextUtils.isEmpty(gridsBean.idiom)) {
                selectGrid(gridsBean.id)
                adapter.notifyDataSetChanged()
            } else { //再次点击收回
                selectGrid(gridsBean.id)
                gridsBean.idiom = ""
                adapter.notifyDataSetChanged()
                syncGridIdiom(gridsBean)
                if (keyList.isNotEmpty()) {
                    // give the key used by this cell back to the keyboard
                    lifecycleScope.launch {
                        for (keyBean in keyList) {
                            // The key that sits in this cell is found by its id, which holds the
                            // cell's grid id.
                            if (keyBean.id == gridsBean.id) {
                                keyBean.setHide(false)
                                keyBean.setKeyEnable(true)
                                keyBean.setId(-1)
                                break
                            }
                        }
                        answerIdiomKeyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onKeyItemClick(
        keyAdapter: AnswerIdiomKeyAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        EffectPlayer.playClick()
        // With no selected cell, a key tap does nothing.
        val gridsBean = selectedGrid ?: return
        if (gridsBean.isComplete) {
            return
        }
        // a filled cell gives its previous key back first
        if (!gridsBean.idiom.isNullOrEmpty()) {
            for (keyBean in keyAdapter.data) {
                if (keyBean.id == gridsBean.id) {
                    keyBean.setAutoClick(false)
                    keyBean.setHide(false)
                    keyBean.setKeyEnable(true)
                    keyBean.setId(-1)
                    break
                }
            }
        }
        // The tapped key leaves the keyboard and records this cell's id, so a later tap on the
        // cell, or another key for it, can give it back.
        val keyBean = keyAdapter.data[position]
        keyBean.setHide(true)
        keyBean.setKeyEnable(false)
        keyBean.setId(gridsBean.id)
        gridsBean.idiom = keyBean.answer_str
        // Only a right key deselects the cell, copies the character to the idiom copies and runs
        // the completion check. A wrong key stays in the cell, and the cell stays selected for the
        // next try.
        if (gridsBean.idiom == gridsBean.rightKey) {
            gridsBean.setSelect(false)
            syncGridIdiom(gridsBean)
            checkIdiomComplete()
        }
        answerIdiomAdapter.notifyDataSetChanged()
        // The keyboard refresh is posted to keyRv's queue, so it runs after this click handler
        // returns.
        mDatabind.keyRv.post { keyAdapter.notifyDataSetChanged() }
    }

    private fun selectGrid(id: Int) {
        // Every cell gets setShowAnim(true), and only the cell with the given id ends up selected.
        // If no cell has that id, all cells are unselected and selectedGrid is left unchanged.
        for (gridsBean in gridList) {
            gridsBean.setShowAnim(true)
            if (gridsBean.id == id) {
                gridsBean.setSelect(true)
                selectedGrid = gridsBean
            } else {
                gridsBean.setSelect(false)
            }
        }
    }

    /**
     * Copies the character into every cell object in idiomList with the same id, which keeps a
     * cell shared by two idioms consistent for the completion check.
     */
    private fun syncGridIdiom(clickGridBean: IdiomCharsBean.GridsBean) {
        if (idiomList.isNullOrEmpty()) return
        for (characterBean in idiomList!!) {
            for (gridsBean in characterBean.grids) {
                if (gridsBean.id == clickGridBean.id) {
                    gridsBean.idiom = clickGridBean.idiom
                }
            }
        }
    }

    private fun onDailyTask(result: DailyTaskResultBean.Result?) {
        if (isDead() || result == null) return

        // Toasts only when the withdraw task's finished count is positive and equals its needed
        // count, and is_tx() is false.
        val cgrwtx = result.cgrwtx
        val finishNum = cgrwtx?.finish_num ?: 0
        if (finishNum > 0 && finishNum == (cgrwtx?.need_num ?: 0) && cgrwtx != null && !cgrwtx.is_tx()) {
            ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false)
        }
    }

    @SuppressLint("InflateParams")
    private fun showToastTips(str: String?) {
        // Inflated without a parent and handed whole to ToastUtils.showView as a custom toast.
        val toastTips: View = LayoutInflater.from(activity)
            .inflate(R.layout.view_toast_tips, null)
        val textView = toastTips.findViewById<TextView>(R.id.textView)
        textView.text = str
        ToastUtils.showView(activity, toastTips)
    }

    private fun showErrorLayout() {
        mDatabind.errorLayout.visibility = View.VISIBLE
    }

    /**
     * The dialog reports a string event. "finish" leaves, the next three run the same handlers as
     * the on-screen buttons, and "txw" requests the withdraw task for the date in tip_obj. Unknown
     * events do nothing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(result: AnswerBackBean.Outres) {
        if (activity == null) return
        val builder = popupBuilder()
        builder.ᎋ(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(40))
        val view: BasePopupView = AnswerBackDialog(activity!!, result) { eventStr ->
            when (eventStr) {
                "finish" -> {
                    exitPage()
                }
                "ksp" -> onClickAdPass()
                "qcj" -> onClickLottery()
                "qqd" -> onClickSign()
                "txw" -> requestTxTask(result.getTip_obj().getDate())
            }
        }
        builder.asCustom(view)
        view.show()
    }

    private fun requestTxTask(txDate: String) {
        mViewModel.getTxTask(txDate)
    }

    fun onClickQuickPass() {
        // Collects empty blanks first. With none, or with a request already running, the tap does
        // nothing, not even the click log. Zero lives block the request except in part-time mode,
        // and a missing live object sends nothing.
        val unselectedGridList = mutableListOf<IdiomCharsBean.GridsBean>()
        gridList.forEach {
            if (it.isSpace && TextUtils.isEmpty(it.idiom)) {
                unselectedGridList.add(it)
            }
        }

        if (!isQuickPassing && !unselectedGridList.isNullOrEmpty()) {
            val live = pageBean?.live
            if (live != null) {
                if (live.lives <= 0 && !isPartTimeMode) {
                    isQuickPassing = false
                    ToastUtils.showTip("能量值不足!")
                } else {
                    isQuickPassing = true
                    mViewModel.fastPass()
                }
            }
            StatisticsHelper.getInstance().onEvent(activity, "1000answer_quicklypass_click")
        }
    }

    fun clickLuckPacket() {
        // A tap toggles the tip. Once shown, it hides itself after 1.5 s unless the page is gone.
        if (mDatabind.luckPacketTipIv.visibility == View.VISIBLE) {
            mDatabind.luckPacketTipIv.visibility = View.GONE
        } else {
            mDatabind.luckPacketTipIv.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                if (!isDead()) mDatabind.luckPacketTipIv.visibility = View.GONE
            }
        }
    }

    fun onClickAdPass() {
        // Checks the cooldown, then today's remaining passes, then a 5 s throttle before starting
        // the reward ad. The AD_PASS event that follows submits the page as passed.
        val skipCooldown = pageBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0
        if (skipCooldown > 0) {
            ToastUtils.showTip("冷却中，请稍候")
            return
        }

        val dailySkip = pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        if (dailySkip <= 0) {
            ToastUtils.showTip("今日机会已用完")
            return
        }

        if (ClickUtils.canClick("clickAdPass", 5000)) {
            showRewardAd(EventCode.AD_PASS)

            StatisticsHelper.getInstance().onEvent(activity, "1000answer_adbutton_click")
        }
    }

    fun onClickLoadAgain() {
        if (ClickUtils.canClick("clickLoadAgain", 1000))
            loadQuestion()
    }

    fun onClickSign() {
        if (!ClickUtils.canClick("showSignDialog", 1000)) return

        mViewModel.getSignInData()
        StatisticsHelper.getInstance().onEvent(activity, "1000answer_signbutton_click")
    }

    fun onClickLottery() {
        // Launched through lotteryLauncher, so coming back from the lottery reloads the page. With
        // no draws left only a tip is shown.
        val surplusCount = pageBean?.cgInfo?.cj_surplus_count ?: 0
        if (surplusCount > 0) {
            lotteryLauncher?.launch(BaseReplaceFragmentActivity.createIntent(AnswerLotteryFragment(), activity))
            StatisticsHelper.getInstance().onEvent(activity, "1000answer_lotterybutton_click")
        } else {
            ToastUtils.showTip("今日抽奖次数已用完")
        }
    }

    fun onBackPressedClick() {
        // After exitPage has run, back finishes at once. In part-time mode the retain dialog asks
        // first; otherwise the server's getAnswerBack result decides through onAnswerBack.
        if (canExit) {
            if (isPartTimeMode) {
                showPdRetainDialog()
            } else {
                mViewModel.getAnswerBack()
            }
        } else {
            exitPage()
        }
    }

    fun isCanExit() = canExit
    /**
     * One ScaleAnimation around the view's centre is reused. CycleInterpolator(1f) swings each 200
     * ms run out to 110%, back past normal size to 90% and home again, and a repeat count of 3
     * plays it four times, about 800 ms.
     */
    fun shakeView(view: View) {

        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1f, 1.1f,
                1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        val shakeAnimation = scaleAnimation

        if (shakeAnimation != null) {
            shakeAnimation.setInterpolator(CycleInterpolator(1f))
            shakeAnimation.setRepeatCount(3)
            shakeAnimation.setDuration(200)
            view.startAnimation(shakeAnimation)
        }
    }

    fun onClickHowAnswer() {
        // The help dialog is created once and shown again on later taps, throttled to one per
        // second.
        if (ClickUtils.canClick("clickHowAnswer", 1000)) {

            if (guideDialog == null) {
                guideDialog = IdiomGuideDialogFragment.newInstance()
            }
            guideDialog?.show(childFragmentManager, tag)
        }
    }

}
