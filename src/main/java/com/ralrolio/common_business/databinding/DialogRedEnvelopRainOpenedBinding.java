/*
 * Binds the opened-envelope dialog layout: nine views with ids plus the root, each to a public
 * field, once at construction. Unlike its sibling bindings it exposes the root too, as rootView
 * from slot 0. It holds no variables or listeners; the dialog's code fills the texts, images and
 * ad frame through these fields.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class DialogRedEnvelopRainOpenedBinding extends ViewDataBinding {

    /**
     * The slot numbers here must match the indices the private constructor reads; a mismatch casts
     * the wrong view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgIv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.rewardTv, 3);
        sViewsWithIds.put(R.id.btnTv, 4);
        sViewsWithIds.put(R.id.avatarIv, 5);
        sViewsWithIds.put(R.id.closeIv, 6);
        sViewsWithIds.put(R.id.withdrawIv, 7);
        sViewsWithIds.put(R.id.weChatTv, 8);
        sViewsWithIds.put(R.id.adLayout, 9);
    }
    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final android.widget.ImageView bgIv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView rewardTv;
    @NonNull
    public final android.widget.TextView btnTv;
    @NonNull
    public final android.widget.ImageView avatarIv;
    @NonNull
    public final android.view.View closeIv;
    @NonNull
    public final android.view.View withdrawIv;
    @NonNull
    public final android.widget.TextView weChatTv;
    @NonNull
    public final android.widget.FrameLayout adLayout;

    public DialogRedEnvelopRainOpenedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private DialogRedEnvelopRainOpenedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view passed to the public constructor.
        this.rootView = (android.view.View) bindings[0];
        this.bgIv = (android.widget.ImageView) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.rewardTv = (android.widget.TextView) bindings[3];
        this.btnTv = (android.widget.TextView) bindings[4];
        this.avatarIv = (android.widget.ImageView) bindings[5];
        this.closeIv = (android.view.View) bindings[6];
        this.withdrawIv = (android.view.View) bindings[7];
        this.weChatTv = (android.widget.TextView) bindings[8];
        this.adLayout = (android.widget.FrameLayout) bindings[9];
        setRootTag(root);
    }
}
