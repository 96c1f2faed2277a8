/*
 * Holds typed references to the log-out page's title bar and log-out text, looked up once when the
 * binding is built. The public constructor has mapBindings walk the view tree into an array by the
 * slots in sViewsWithIds, and the private one casts those slots into the final fields.
 */
package com.common.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;

public class ToolFragmentLogOutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvLogOut, 2);
    }
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvLogOut;

    public ToolFragmentLogOutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 plus the ids numbered 1 and 2 in sViewsWithIds; the private
        // constructor reads only 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ToolFragmentLogOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (com.hjq.bar.TitleBar) bindings[1];
        this.tvLogOut = (android.widget.TextView) bindings[2];
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
    }
}
