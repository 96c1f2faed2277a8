/*
 * Holds the red home dialog's close and confirm views, both typed as View and found by id once at
 * construction. The binding adds no variables, so all behavior is attached by its caller.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class DialogRedHomeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
    }
    @NonNull
    public final android.view.View closeButton;
    @NonNull
    public final android.view.View confirmButton;

    public DialogRedHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogRedHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeButton = (android.view.View) bindings[1];
        this.confirmButton = (android.view.View) bindings[2];
        // Tags the root with this binding, which lets a later lookup from the root view find it.
        setRootTag(root);
    }
}
