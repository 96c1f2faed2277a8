/*
 * Binds the second nine-cell lottery fragment layout, eleven views with ids, to public fields once
 * at construction: a back button, the GridView of cells, start and auto-lottery controls, rule
 * text and a CzView in its own layout. It holds no variables or listeners, so the fragment sets
 * texts, clicks and state through these fields.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryZfbBinding extends ViewDataBinding {

    /**
     * Eleven ids in slots 1 to 11; the root sits at slot 0 and is not exposed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.lotteryList, 3);
        sViewsWithIds.put(R.id.startIv, 4);
        sViewsWithIds.put(R.id.tvStart, 5);
        sViewsWithIds.put(R.id.tvJb, 6);
        sViewsWithIds.put(R.id.autoLotteryView, 7);
        sViewsWithIds.put(R.id.autoLotteryIcon, 8);
        sViewsWithIds.put(R.id.tvRule, 9);
        sViewsWithIds.put(R.id.czLayout, 10);
        sViewsWithIds.put(R.id.czView, 11);
    }
    @NonNull
    public final android.view.View flStatusBar;
    @NonNull
    public final android.view.View backIv;
    @NonNull
    public final android.widget.GridView lotteryList;
    @NonNull
    public final android.widget.ImageView startIv;
    @NonNull
    public final android.widget.TextView tvStart;
    @NonNull
    public final android.widget.TextView tvJb;
    @NonNull
    public final android.view.View autoLotteryView;
    @NonNull
    public final android.widget.ImageView autoLotteryIcon;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final android.view.View czLayout;
    @NonNull
    public final com.ralrolio.common_business.ninelottery_zfb.widget.CzView czView;

    public FragmentNineLotteryZfbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FragmentNineLotteryZfbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flStatusBar = (android.view.View) bindings[1];
        this.backIv = (android.view.View) bindings[2];
        this.lotteryList = (android.widget.GridView) bindings[3];
        this.startIv = (android.widget.ImageView) bindings[4];
        this.tvStart = (android.widget.TextView) bindings[5];
        this.tvJb = (android.widget.TextView) bindings[6];
        this.autoLotteryView = (android.view.View) bindings[7];
        this.autoLotteryIcon = (android.widget.ImageView) bindings[8];
        this.tvRule = (android.widget.TextView) bindings[9];
        this.czLayout = (android.view.View) bindings[10];
        // The layout must declare this view as CzView, or the cast fails at construction.
        this.czView = (com.ralrolio.common_business.ninelottery_zfb.widget.CzView) bindings[11];
        setRootTag(root);
    }
}
