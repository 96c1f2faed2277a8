/*
 * Binds the idiom quiz page's layout to fixed view fields and wires them to a page fragment and a
 * view model. The constructor reads the views that the library's view-mapping step found into
 * numbered slots. setFragment routes the page's button clicks to the fragment. setViewModel makes
 * the views follow the model's LiveData texts and visibility flags. setViewModel only links
 * anything once the binding has a lifecycle owner, so the owner must be set first.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;

public class FragmentAnswerQyBinding extends ViewDataBinding {

    /**
     * Maps each layout id to the slot index its view lands in. The indices must match the
     * bindings[...] reads in the private constructor exactly, or a view is cast from the wrong
     * slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.idiomRv, 3);
        sViewsWithIds.put(R.id.levelRv, 4);
        sViewsWithIds.put(R.id.keyRv, 5);
        sViewsWithIds.put(R.id.adPassNumTv, 6);
        sViewsWithIds.put(R.id.answerSignIv, 7);
        sViewsWithIds.put(R.id.txProgress, 8);
        sViewsWithIds.put(R.id.luckyPackIv, 9);
        sViewsWithIds.put(R.id.animContainer, 10);
        sViewsWithIds.put(R.id.adPassView, 11);
        sViewsWithIds.put(R.id.lotteryView, 12);
        sViewsWithIds.put(R.id.lotteryTipView, 13);
        sViewsWithIds.put(R.id.fastPassView, 14);
        sViewsWithIds.put(R.id.errorLayout, 15);
        sViewsWithIds.put(R.id.levelProgress, 16);
        sViewsWithIds.put(R.id.partTimeProgress, 17);
        sViewsWithIds.put(R.id.lifeView, 18);
        sViewsWithIds.put(R.id.lavTimeAcceleration, 19);
        sViewsWithIds.put(R.id.luckPacketTipIv, 20);
        sViewsWithIds.put(R.id.backIv, 21);
        sViewsWithIds.put(R.id.livesTv, 22);
        sViewsWithIds.put(R.id.nextLifeTimeTv, 23);
        sViewsWithIds.put(R.id.countDownTv, 24);
        sViewsWithIds.put(R.id.txDesTv, 25);
        sViewsWithIds.put(R.id.fastPassNumTv, 26);
        sViewsWithIds.put(R.id.adPassCdTv, 27);
        sViewsWithIds.put(R.id.lotteryCountTv, 28);
        sViewsWithIds.put(R.id.lotteryCdTv, 29);
        sViewsWithIds.put(R.id.howAnswerTv, 30);
        sViewsWithIds.put(R.id.retryTv, 31);
        sViewsWithIds.put(R.id.loadAgainTv, 32);
    }
    /**
     * Every field below is a view taken from its slot in the constructor and never reassigned.
     */
    @NonNull
    public final android.view.View flTranslucent;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView idiomRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keyRv;
    @NonNull
    public final android.widget.TextView adPassNumTv;
    @NonNull
    public final android.widget.ImageView answerSignIv;
    @NonNull
    public final android.widget.ProgressBar txProgress;
    @NonNull
    public final android.widget.ImageView luckyPackIv;
    @NonNull
    public final android.widget.FrameLayout animContainer;
    @NonNull
    public final android.widget.LinearLayout adPassView;
    @NonNull
    public final android.widget.LinearLayout lotteryView;
    @NonNull
    public final android.widget.TextView lotteryTipView;
    @NonNull
    public final android.widget.LinearLayout fastPassView;
    @NonNull
    public final android.widget.LinearLayout errorLayout;
    @NonNull
    public final android.widget.ProgressBar levelProgress;
    @NonNull
    public final android.widget.ProgressBar partTimeProgress;
    @NonNull
    public final android.widget.FrameLayout lifeView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavTimeAcceleration;
    @NonNull
    public final android.widget.TextView luckPacketTipIv;
    @NonNull
    public final android.widget.ImageView backIv;
    @NonNull
    public final android.widget.TextView livesTv;
    @NonNull
    public final android.widget.TextView nextLifeTimeTv;
    @NonNull
    public final android.widget.TextView countDownTv;
    @NonNull
    public final android.widget.TextView txDesTv;
    @NonNull
    public final android.widget.TextView fastPassNumTv;
    @NonNull
    public final android.widget.TextView adPassCdTv;
    @NonNull
    public final android.widget.TextView lotteryCountTv;
    @NonNull
    public final android.widget.TextView lotteryCdTv;
    @NonNull
    public final android.widget.TextView howAnswerTv;
    @NonNull
    public final android.widget.TextView retryTv;
    @NonNull
    public final android.widget.TextView loadAgainTv;

    /**
     * Kept only so getFragment can return it; the click wiring uses the fragment passed to
     * setFragment directly.
     */
    @Nullable
    protected AnswerQYFragment mFragment;
    /**
     * Likewise only read back by getViewModel; the observers capture the model's LiveData objects
     * when they are made.
     */
    @Nullable
    protected AnswerQYViewModel mViewModel;

    public FragmentAnswerQyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has 33 entries: slots 1 to 32 come from sViewsWithIds. Slot 0 is not read
        // by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private FragmentAnswerQyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the base class's count of observed local fields. It is 0 because
        // the LiveData here is observed directly rather than through the base class.
        super(bindingComponent, root, 0);
        // Each cast assumes the layout view with that id has this type. If the layout and these
        // types differ, construction throws ClassCastException.
        this.flTranslucent = (android.view.View) bindings[1];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2];
        this.idiomRv = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.levelRv = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.keyRv = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.adPassNumTv = (android.widget.TextView) bindings[6];
        this.answerSignIv = (android.widget.ImageView) bindings[7];
        this.txProgress = (android.widget.ProgressBar) bindings[8];
        this.luckyPackIv = (android.widget.ImageView) bindings[9];
        this.animContainer = (android.widget.FrameLayout) bindings[10];
        this.adPassView = (android.widget.LinearLayout) bindings[11];
        this.lotteryView = (android.widget.LinearLayout) bindings[12];
        this.lotteryTipView = (android.widget.TextView) bindings[13];
        this.fastPassView = (android.widget.LinearLayout) bindings[14];
        this.errorLayout = (android.widget.LinearLayout) bindings[15];
        this.levelProgress = (android.widget.ProgressBar) bindings[16];
        this.partTimeProgress = (android.widget.ProgressBar) bindings[17];
        this.lifeView = (android.widget.FrameLayout) bindings[18];
        this.lavTimeAcceleration = (com.airbnb.lottie.LottieAnimationView) bindings[19];
        this.luckPacketTipIv = (android.widget.TextView) bindings[20];
        this.backIv = (android.widget.ImageView) bindings[21];
        this.livesTv = (android.widget.TextView) bindings[22];
        this.nextLifeTimeTv = (android.widget.TextView) bindings[23];
        this.countDownTv = (android.widget.TextView) bindings[24];
        this.txDesTv = (android.widget.TextView) bindings[25];
        this.fastPassNumTv = (android.widget.TextView) bindings[26];
        this.adPassCdTv = (android.widget.TextView) bindings[27];
        this.lotteryCountTv = (android.widget.TextView) bindings[28];
        this.lotteryCdTv = (android.widget.TextView) bindings[29];
        this.howAnswerTv = (android.widget.TextView) bindings[30];
        this.retryTv = (android.widget.TextView) bindings[31];
        this.loadAgainTv = (android.widget.TextView) bindings[32];
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
    }

    /** The page whose public actions the views call. */
    public void setFragment(@Nullable AnswerQYFragment fragment) {
        // The field is stored before the null check, so passing null clears what getFragment
        // returns.
        mFragment = fragment;
        if (fragment == null) return;
        // Each lambda captures this fragment, so clicks reach the instance passed here, not
        // whatever mFragment later holds.
        backIv.setOnClickListener(v -> fragment.goBack());
        fastPassView.setOnClickListener(v -> fragment.onClickQuickPass());
        adPassView.setOnClickListener(v -> fragment.onClickAdPass());
        answerSignIv.setOnClickListener(v -> fragment.onClickSign());
        lotteryView.setOnClickListener(v -> fragment.onClickLottery());
        howAnswerTv.setOnClickListener(v -> fragment.onClickHowAnswer());
        luckyPackIv.setOnClickListener(v -> fragment.clickLuckPacket());
        retryTv.setOnClickListener(v -> fragment.onClickRetry());
        loadAgainTv.setOnClickListener(v -> fragment.onClickLoadAgain());
    }

    @Nullable
    public AnswerQYFragment getFragment() {
        return mFragment;
    }

    /** The view model whose texts and switches the views show, for as long as the lifecycle owner lives. */
    public void setViewModel(@Nullable AnswerQYViewModel viewModel) {
        // The model is stored even when no observers are made, so getViewModel still returns it.
        mViewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // Without a lifecycle owner nothing is observed. Calling this before the owner is set
        // leaves the views unbound until setViewModel is called again.
        if (viewModel == null || owner == null) return;
        // Eight text views follow string LiveData. Each updates whenever its value changes while
        // the owner is at least started.
        bindText(owner, viewModel.getLivesText(), livesTv);
        bindText(owner, viewModel.getTxDesText(), txDesTv);
        bindText(owner, viewModel.getCountDownText(), countDownTv);
        bindText(owner, viewModel.getAdPassCdText(), adPassCdTv);
        bindText(owner, viewModel.getLotteryCdText(), lotteryCdTv);
        bindText(owner, viewModel.getLotteryCountText(), lotteryCountTv);
        bindText(owner, viewModel.getNextLifeTimeText(), nextLifeTimeTv);
        bindText(owner, viewModel.getFastPassNum(), fastPassNumTv);
        // Four views are shown or removed from layout by boolean LiveData.
        bindShown(owner, viewModel.getShowFastPass(), fastPassView);
        bindShown(owner, viewModel.getShowLevelProgress(), levelProgress);
        bindShown(owner, viewModel.getShowPartTime(), partTimeProgress);
        // nextLifeTimeTv is bound twice: its text follows getNextLifeTimeText above, and its
        // visibility follows this accelerate flag.
        bindShown(owner, viewModel.getShowAccelerate(), nextLifeTimeTv);
    }

    @Nullable
    public AnswerQYViewModel getViewModel() {
        return mViewModel;
    }

    private static void bindText(LifecycleOwner owner, LiveData<String> data, android.widget.TextView view) {
        // LiveData.observe ties the observer to the owner's lifecycle, so it is removed when the
        // owner is destroyed.
        data.observe(owner, view::setText);
    }

    private static void bindShown(LifecycleOwner owner, LiveData<Boolean> data, View view) {
        // Only a true value shows the view. Both false and null give GONE, so an unset flag hides
        // the view rather than keeping the space.
        data.observe(owner, shown -> view.setVisibility(Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE));
    }
}
