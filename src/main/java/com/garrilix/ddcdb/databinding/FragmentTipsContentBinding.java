/*
 * Binds the tips content layout's title and body text views to fields. mapBindings fills a
 * three-slot array from the ids in sViewsWithIds, and the private constructor casts slots 1 and 2
 * and tags the root with this binding.
 */
package com.garrilix.ddcdb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcdb.R;

public class FragmentTipsContentBinding extends ViewDataBinding {

    /**
     * The ids map to slots 1 and 2, so the array size passed below is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTipsTitle, 1);
        sViewsWithIds.put(R.id.tvTipsContent, 2);
    }
    @NonNull
    public final android.widget.TextView tvTipsTitle;
    @NonNull
    public final android.widget.TextView tvTipsContent;

    public FragmentTipsContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentTipsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTipsTitle = (android.widget.TextView) bindings[1];
        this.tvTipsContent = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }
}
