/*
 * Gives the shared page layout typed access to its title bar, header text and list, which the
 * settings and about pages fill. The public constructor collects the views whose ids appear in
 * sViewsWithIds into an array, and the private one casts each slot into its field before tagging
 * the root.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;

public class ToolFragmentPageBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
        sViewsWithIds.put(R.id.rvList, 3);
    }
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    public ToolFragmentPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 because the highest slot in sViewsWithIds is 3, and slot 0 comes first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ToolFragmentPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (com.hjq.bar.TitleBar) bindings[1];
        this.tvHeader = (android.widget.TextView) bindings[2];
        this.rvList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
    }
}
