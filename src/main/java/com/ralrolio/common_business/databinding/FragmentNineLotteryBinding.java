/*
 * Binds the nine-cell lottery fragment layout, thirteen views with ids, to public fields once at
 * construction. Among them are a scrolling LunboView, the GridView of cells, start, auto and close
 * controls, an ad frame and a Lottie gift animation with its mask. It holds no variables or
 * listeners; the fragment drives every view through these fields.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryBinding extends ViewDataBinding {

    /**
     * Thirteen ids in slots 1 to 13; slot 0 is the root and is not kept as a field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.lunboLayout, 2);
        sViewsWithIds.put(R.id.lunboView, 3);
        sViewsWithIds.put(R.id.lotteryList, 4);
        sViewsWithIds.put(R.id.startIv, 5);
        sViewsWithIds.put(R.id.autoBtn, 6);
        sViewsWithIds.put(R.id.luckIv, 7);
        sViewsWithIds.put(R.id.closeIv, 8);
        sViewsWithIds.put(R.id.cxjdjNumTv, 9);
        sViewsWithIds.put(R.id.adTipTv, 10);
        sViewsWithIds.put(R.id.adContainer, 11);
        sViewsWithIds.put(R.id.giftAnim, 12);
        sViewsWithIds.put(R.id.giftMask, 13);
    }
    @NonNull
    public final android.view.View flStatusBar;
    @NonNull
    public final android.view.View lunboLayout;
    @NonNull
    public final com.ralrolio.common_business.ninelottery.widget.LunboView lunboView;
    @NonNull
    public final android.widget.GridView lotteryList;
    @NonNull
    public final android.widget.ImageView startIv;
    @NonNull
    public final android.view.View autoBtn;
    @NonNull
    public final android.widget.ImageView luckIv;
    @NonNull
    public final android.view.View closeIv;
    @NonNull
    public final android.widget.TextView cxjdjNumTv;
    @NonNull
    public final android.widget.TextView adTipTv;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView giftAnim;
    @NonNull
    public final android.view.View giftMask;

    public FragmentNineLotteryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentNineLotteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flStatusBar = (android.view.View) bindings[1];
        this.lunboLayout = (android.view.View) bindings[2];
        // The layout must declare this view as LunboView and giftAnim as LottieAnimationView, or
        // these casts fail at construction.
        this.lunboView = (com.ralrolio.common_business.ninelottery.widget.LunboView) bindings[3];
        this.lotteryList = (android.widget.GridView) bindings[4];
        this.startIv = (android.widget.ImageView) bindings[5];
        this.autoBtn = (android.view.View) bindings[6];
        this.luckIv = (android.widget.ImageView) bindings[7];
        this.closeIv = (android.view.View) bindings[8];
        this.cxjdjNumTv = (android.widget.TextView) bindings[9];
        this.adTipTv = (android.widget.TextView) bindings[10];
        this.adContainer = (android.widget.FrameLayout) bindings[11];
        this.giftAnim = (com.airbnb.lottie.LottieAnimationView) bindings[12];
        this.giftMask = (android.view.View) bindings[13];
        setRootTag(root);
    }
}
