/*
 * Gives the withdraw success dialog typed references to its close control, money amount, transfer
 * text, content, tip and detail control. Four fields are TextViews ready for setText. ivClose and
 * tvDetail are plain Views, so without a cast only View methods such as setOnClickListener reach
 * them.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public class DialogWithdrawSuccessNewBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.moneyTv, 2);
        sViewsWithIds.put(R.id.tvTransfer, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
        sViewsWithIds.put(R.id.tvDetail, 6);
    }
    @NonNull
    public final android.view.View ivClose;
    @NonNull
    public final android.widget.TextView moneyTv;
    @NonNull
    public final android.widget.TextView tvTransfer;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.view.View tvDetail;

    public DialogWithdrawSuccessNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 plus the six ids numbered 1 to 6 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogWithdrawSuccessNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each slot index matches the number its id got in the static block, so reordering one
        // side without the other would put the wrong view in a field.
        this.ivClose = (android.view.View) bindings[1];
        this.moneyTv = (android.widget.TextView) bindings[2];
        this.tvTransfer = (android.widget.TextView) bindings[3];
        this.tvContent = (android.widget.TextView) bindings[4];
        this.tvTip = (android.widget.TextView) bindings[5];
        this.tvDetail = (android.view.View) bindings[6];
        setRootTag(root);
    }
}
