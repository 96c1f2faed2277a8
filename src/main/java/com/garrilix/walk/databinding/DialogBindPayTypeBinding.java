/*
 * Binds the bind-pay-type dialog's views and routes its two buttons to a click handler.
 * Construction finds the four listed views by id. setClickHandler then sets or clears the cancel
 * and confirm listeners together. The pay type is only stored for whoever reads it back.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cddn.ui.dialog.BindPayTypeDialog;
import com.garrilix.walk.R;

public class DialogBindPayTypeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
        sViewsWithIds.put(R.id.message, 4);
    }
    @NonNull
    public final android.widget.FrameLayout footer;
    /**
     * Private and typed only as View, because only setClickHandler uses it, to attach a listener.
     */
    @NonNull
    private final android.view.View tvCancel;
    @NonNull
    private final android.view.View tvConfirm;
    @NonNull
    public final android.widget.TextView message;
    @Nullable
    protected BindPayTypeDialog.BindPayTypeClickHandler mClickHandler;
    @Nullable
    protected Integer mPayType;

    public DialogBindPayTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogBindPayTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.footer = (android.widget.FrameLayout) bindings[1];
        this.tvCancel = (android.view.View) bindings[2];
        this.tvConfirm = (android.view.View) bindings[3];
        this.message = (android.widget.TextView) bindings[4];
        setRootTag(root);
    }

    /** The layout's buttons call the handler's onCancel and onConfirm. */
    public void setClickHandler(@Nullable BindPayTypeDialog.BindPayTypeClickHandler clickHandler) {
        mClickHandler = clickHandler;
        // Passing null removes both listeners, so after clearing, taps on the buttons do nothing.
        // Each non-null call replaces the earlier listeners rather than adding to them.
        tvCancel.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onCancel());
        tvConfirm.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onConfirm());
    }

    @Nullable
    public BindPayTypeDialog.BindPayTypeClickHandler getClickHandler() {
        return mClickHandler;
    }

    /**
     * Only stores the value and accepts null; nothing in the views changes with it.
     */
    public void setPayType(@Nullable Integer payType) {
        mPayType = payType;
    }

    @Nullable
    public Integer getPayType() {
        return mPayType;
    }
}
