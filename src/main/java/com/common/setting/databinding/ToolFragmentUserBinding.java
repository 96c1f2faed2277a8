/*
 * Wraps a layout whose only looked-up view is the user list, kept as rvUser. mapBindings fills a
 * two-slot array with the list in slot 1, as sViewsWithIds says, and the private constructor casts
 * it to RecyclerView, so a view of another class under that id fails with a ClassCastException.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;

public class ToolFragmentUserBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rvUser, 1);
    }
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUser;

    public ToolFragmentUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ToolFragmentUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvUser = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        setRootTag(root);
    }
}
