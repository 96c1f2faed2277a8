/*
 * Binds the wallet page's layout, including an embedded title-bar layout, to view fields. It
 * drives the retry button from a load result and a retry listener. The constructor takes the title
 * bar's binding from its slot and looks up the back and detail views inside it. setResult decides
 * whether the retry button shows, and setProxy decides what a tap on it does.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.RetryListener;
import com.garrilix.common.network.Status;

public class FragmentUserWalletBinding extends ViewDataBinding {

    /**
     * Describes the one included layout: the root, slot 0, holds layout_wallet_title, whose
     * binding goes into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(0, new String[] {"layout_wallet_title"}, new int[] {1}, new int[] {R.layout.layout_wallet_title});
        sViewsWithIds.put(R.id.flStatusBar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.tvMoney, 4);
        sViewsWithIds.put(R.id.tvBtnWithdraw, 5);
        sViewsWithIds.put(R.id.tvRetry, 6);
        sViewsWithIds.put(R.id.flRule, 7);
        sViewsWithIds.put(R.id.tvLevelTitle, 8);
        sViewsWithIds.put(R.id.tvLevelDesc, 9);
        sViewsWithIds.put(R.id.rvWithdrawTask, 10);
        sViewsWithIds.put(R.id.tvNoData, 11);
    }
    @NonNull
    public final LayoutWalletTitleBinding titleBar;
    @NonNull
    public final View flStatusBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final View tvBtnWithdraw;
    /**
     * Private, so the retry button is driven only through setResult and setProxy.
     */
    @NonNull
    private final View tvRetry;
    @NonNull
    public final View flRule;
    @NonNull
    public final TextView tvLevelTitle;
    @NonNull
    public final TextView tvLevelDesc;
    @NonNull
    public final RecyclerView rvWithdrawTask;
    @NonNull
    public final View tvNoData;
    @NonNull
    public final View ivBack;
    @NonNull
    public final View tvWithdrawDetail;
    @Nullable
    protected Resource<AnswerWithdrawBean.Result> mResult;
    @Nullable
    protected RetryListener mProxy;

    public FragmentUserWalletBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots: slot 1 is the included title binding, and slots 2 to 11 are the ids
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (LayoutWalletTitleBinding) bindings[1];
        this.flStatusBar = (View) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[3];
        this.tvMoney = (TextView) bindings[4];
        this.tvBtnWithdraw = (View) bindings[5];
        this.tvRetry = (View) bindings[6];
        this.flRule = (View) bindings[7];
        this.tvLevelTitle = (TextView) bindings[8];
        this.tvLevelDesc = (TextView) bindings[9];
        this.rvWithdrawTask = (RecyclerView) bindings[10];
        this.tvNoData = (View) bindings[11];
        // These two views are not mapped to slots; they are found by id inside the title bar's own
        // root after titleBar is assigned.
        this.ivBack = titleBar.getRoot().findViewById(R.id.ivBack);
        this.tvWithdrawDetail = titleBar.getRoot().findViewById(R.id.tvWithdrawDetail);
        setRootTag(root);
    }

    /** A failed load offers the retry button. */
    public void setResult(@Nullable Resource<AnswerWithdrawBean.Result> result) {
        mResult = result;
        // The button shows only for an ERROR status. A null result or any other status, such as a
        // load still running, gives GONE.
        tvRetry.setVisibility(result != null && result.getStatus() == Status.ERROR ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Resource<AnswerWithdrawBean.Result> getResult() {
        return mResult;
    }

    /** The retry button calls the proxy's onRetry. */
    public void setProxy(@Nullable RetryListener proxy) {
        mProxy = proxy;
        // A null proxy removes the click listener. Otherwise each tap calls onRetry on the proxy
        // given here.
        tvRetry.setOnClickListener(proxy == null ? null : v -> proxy.onRetry());
    }

    @Nullable
    public RetryListener getProxy() {
        return mProxy;
    }
}
