/*
 * Gives typed access to the report web screen's one listed view, the webContainer frame. The view
 * is found in the root's tree through the id map and set once in the private constructor.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class ActivityReportWebBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webContainer, 1);
    }
    @NonNull
    public final android.widget.FrameLayout webContainer;

    public ActivityReportWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 leaves slot 0 unread and gives slot 1 to webContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ActivityReportWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.webContainer = (android.widget.FrameLayout) bindings[1];
        setRootTag(root);
    }
}
