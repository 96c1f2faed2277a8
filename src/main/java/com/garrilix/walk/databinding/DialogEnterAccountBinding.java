/*
 * Holds the enter-account dialog's amount text and ProgressView, looked up by id once when the
 * binding is built. It has no variables or listeners, so callers set the text and progress through
 * these fields themselves.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class DialogEnterAccountBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final com.garrilix.common.widget.ProgressView progressBar;

    public DialogEnterAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 leaves slot 0 unread and gives slots 1 and 2 to amount and progressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogEnterAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.amount = (android.widget.TextView) bindings[1];
        this.progressBar = (com.garrilix.common.widget.ProgressView) bindings[2];
        setRootTag(root);
    }
}
