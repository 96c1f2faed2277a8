/*
 * Binds the tips layout's ViewPager2 and indicator row to fields. mapBindings fills a three-slot
 * array from the ids in sViewsWithIds, and the private constructor casts slots 1 and 2 and tags
 * the root with this binding.
 */
package com.garrilix.ddcdb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcdb.R;

public class FragmentTipsBinding extends ViewDataBinding {

    /**
     * The ids map to slots 1 and 2, so the array size passed below is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.indicatorLayout, 2);
    }
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final android.widget.LinearLayout indicatorLayout;

    public FragmentTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        this.indicatorLayout = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
    }
}
