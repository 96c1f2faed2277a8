/*
 * Gives the withdraw tip dialog typed references to a close control, a title, a content text and a
 * detail control. The title and content are TextViews, and the other two are plain Views.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public class DialogWithdrawTipBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.tvDetail, 4);
    }
    @NonNull
    public final android.view.View ivClose;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.view.View tvDetail;

    public DialogWithdrawTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one past the highest index 4 used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogWithdrawTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed to super means no observable fields are bound, so these references are
        // set once here and data binding never refreshes them.
        super(bindingComponent, root, 0);
        this.ivClose = (android.view.View) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvDetail = (android.view.View) bindings[4];
        setRootTag(root);
    }
}
