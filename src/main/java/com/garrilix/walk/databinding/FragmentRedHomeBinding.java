/*
 * Holds typed references to the red home fragment's nine listed views, from flStatusBar to
 * adContainer. The public constructor has mapBindings fill a ten-slot array from sViewsWithIds.
 * The private constructor casts slots 1 to 9 into the fields and then tags the root.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class FragmentRedHomeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvChance, 3);
        sViewsWithIds.put(R.id.ivRedStart, 4);
        sViewsWithIds.put(R.id.llTask, 5);
        sViewsWithIds.put(R.id.tvTaskOne, 6);
        sViewsWithIds.put(R.id.tvTaskTwo, 7);
        sViewsWithIds.put(R.id.tvLogin, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
    }
    /**
     * Several views are typed only as View, so nothing beyond View methods is assumed about them,
     * and the layout may use any View subclass at those ids.
     */
    @NonNull
    public final android.view.View flStatusBar;
    @NonNull
    public final android.view.View ivBack;
    @NonNull
    public final android.widget.TextView tvChance;
    @NonNull
    public final android.widget.ImageView ivRedStart;
    @NonNull
    public final android.view.View llTask;
    @NonNull
    public final android.widget.TextView tvTaskOne;
    @NonNull
    public final android.widget.TextView tvTaskTwo;
    @NonNull
    public final android.view.View tvLogin;
    @NonNull
    public final android.widget.FrameLayout adContainer;

    public FragmentRedHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentRedHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flStatusBar = (android.view.View) bindings[1];
        this.ivBack = (android.view.View) bindings[2];
        this.tvChance = (android.widget.TextView) bindings[3];
        // Cast to ImageView, so the view at ivRedStart must be an ImageView or one of its
        // subclasses, or construction throws.
        this.ivRedStart = (android.widget.ImageView) bindings[4];
        this.llTask = (android.view.View) bindings[5];
        this.tvTaskOne = (android.widget.TextView) bindings[6];
        this.tvTaskTwo = (android.widget.TextView) bindings[7];
        this.tvLogin = (android.view.View) bindings[8];
        this.adContainer = (android.widget.FrameLayout) bindings[9];
        setRootTag(root);
    }
}
