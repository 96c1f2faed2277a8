/*
 * Binds the first red-envelope rain dialog layout: a countdown text, an open image and a home
 * button, each to a public field once at construction. It holds no variables or listeners, so the
 * dialog's code sets text and clicks through these fields.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class DialogRedEnvelopRainFirstBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.countdownTv, 1);
        sViewsWithIds.put(R.id.openIv, 2);
        sViewsWithIds.put(R.id.homeBtn, 3);
    }
    @NonNull
    public final android.widget.TextView countdownTv;
    @NonNull
    public final android.view.View openIv;
    @NonNull
    public final android.view.View homeBtn;

    public DialogRedEnvelopRainFirstBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogRedEnvelopRainFirstBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countdownTv = (android.widget.TextView) bindings[1];
        this.openIv = (android.view.View) bindings[2];
        this.homeBtn = (android.view.View) bindings[3];
        setRootTag(root);
    }
}
