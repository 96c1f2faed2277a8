/*
 * Binds the guide screen's layout to its ViewPager2. The public constructor walks the root's views
 * with mapBindings into a two-slot array, where sViewsWithIds puts vpGuide at index 1, and the
 * private constructor reads that slot and tags the root.
 */
package com.weldeza.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

public class ActivityToolGuideBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 1 must stay within mapBindings' size 2 and match bindings[1] below, so changing
        // one means changing the other.
        sViewsWithIds.put(R.id.vpGuide, 1);
    }
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpGuide;

    public ActivityToolGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityToolGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here counts the observed fields, and this binding observes none.
        super(bindingComponent, root, 0);
        this.vpGuide = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        setRootTag(root);
    }
}
