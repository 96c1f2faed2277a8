/*
 * Holds the red-fall result dialog's amount text and close view, read once from the id map when
 * the binding is built. It sets no text and no listeners, leaving both to the code that uses it.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class DialogRedFallResultBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amountText, 1);
        // The closeButton id also appears in other layouts, but mapBindings only looks inside this
        // binding's own root, so the ids do not clash.
        sViewsWithIds.put(R.id.closeButton, 2);
    }
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.view.View closeButton;

    public DialogRedFallResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DialogRedFallResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.amountText = (android.widget.TextView) bindings[1];
        this.closeButton = (android.view.View) bindings[2];
        setRootTag(root);
    }
}
