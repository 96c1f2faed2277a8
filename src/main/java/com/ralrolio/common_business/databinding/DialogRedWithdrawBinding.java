/*
 * Binds the withdraw dialog layout: the withdraw-type text and the cancel and confirm views, to
 * public fields at construction. It holds no variables or listeners, so clicks and text are set by
 * the dialog's code.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class DialogRedWithdrawBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvWithdrawType, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.ensureTv, 3);
    }
    @NonNull
    public final android.widget.TextView tvWithdrawType;
    @NonNull
    public final android.view.View btnCancel;
    @NonNull
    public final android.view.View ensureTv;

    public DialogRedWithdrawBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogRedWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvWithdrawType = (android.widget.TextView) bindings[1];
        this.btnCancel = (android.view.View) bindings[2];
        this.ensureTv = (android.view.View) bindings[3];
        setRootTag(root);
    }
}
