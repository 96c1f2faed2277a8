/*
 * Binds the game task dialog's two tabs, refresh layout and list, and holds four variables set
 * from outside. setType and setTabClickListener act on the tab views at once, while setViewModel
 * and setResult only store their value for the getters. The tab views are private, so callers
 * change them only through these setters.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.NetworkResult;

public class DialogGameTaskBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTab1, 1);
        sViewsWithIds.put(R.id.tvTab2, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final View tvTab1;
    @NonNull
    private final View tvTab2;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected Integer mType;
    @Nullable
    protected AnswerHomeViewModel mViewModel;
    @Nullable
    protected GameTaskDialog.TabClickListener mTabClickListener;
    @Nullable
    protected NetworkResult mResult;

    public DialogGameTaskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 plus the four ids numbered 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogGameTaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTab1 = (View) bindings[1];
        this.tvTab2 = (View) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        setRootTag(root);
    }

    /** The tab shown: 1 or 2, marked selected. */
    public void setType(@Nullable Integer type) {
        mType = type;
        // type is checked for null before unboxing. setType(2) selects only tvTab2, while null or
        // any value other than 1 and 2, such as 3, leaves both tabs unselected.
        tvTab1.setSelected(type != null && type == 1);
        tvTab2.setSelected(type != null && type == 2);
    }

    @Nullable
    public Integer getType() {
        return mType;
    }

    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        // Only stored; setting it changes no view.
        mViewModel = viewModel;
    }

    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    /** The tabs call the listener's onTab1Click and onTab2Click. */
    public void setTabClickListener(@Nullable GameTaskDialog.TabClickListener listener) {
        mTabClickListener = listener;
        // Passing null removes both click listeners. Otherwise each tab calls its own method on
        // the listener captured at this call, so a later setTabClickListener replaces both.
        tvTab1.setOnClickListener(listener == null ? null : v -> listener.onTab1Click());
        tvTab2.setOnClickListener(listener == null ? null : v -> listener.onTab2Click());
    }

    @Nullable
    public GameTaskDialog.TabClickListener getTabClickListener() {
        return mTabClickListener;
    }

    public void setResult(@Nullable NetworkResult result) {
        // Stored for getResult; the views do not change.
        mResult = result;
    }

    @Nullable
    public NetworkResult getResult() {
        return mResult;
    }
}
