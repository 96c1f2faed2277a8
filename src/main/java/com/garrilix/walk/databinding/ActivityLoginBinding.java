/*
 * Holds typed references to the login screen's views, found once when the binding is built. The
 * public constructor asks mapBindings to walk the root's view tree and put each view whose id is
 * listed in sViewsWithIds into an array at that listed slot. The private constructor then casts
 * slots 1 to 13 into the final fields and tags the root with this binding. The binding has no
 * variables or observers, so these fields are all it offers.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is never read here, so the
     * numbering starts at 1 and must match the indexes used in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.tvMoney, 2);
        sViewsWithIds.put(R.id.tvRedDesc, 3);
        sViewsWithIds.put(R.id.tvRedJb, 4);
        sViewsWithIds.put(R.id.tvBtnJump, 5);
        sViewsWithIds.put(R.id.tvLoginBtn, 6);
        sViewsWithIds.put(R.id.llProtocol, 7);
        sViewsWithIds.put(R.id.tvProtocol, 8);
        sViewsWithIds.put(R.id.dctvAlipayLogin, 9);
        sViewsWithIds.put(R.id.sclWechatLogin, 10);
        sViewsWithIds.put(R.id.cbAgree, 11);
        sViewsWithIds.put(R.id.adContainer, 12);
        sViewsWithIds.put(R.id.gpWechatLogin, 13);
    }
    @NonNull
    public final android.widget.FrameLayout flStatusBar;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvRedDesc;
    @NonNull
    public final android.widget.TextView tvRedJb;
    @NonNull
    public final android.widget.TextView tvBtnJump;
    @NonNull
    public final android.widget.TextView tvLoginBtn;
    @NonNull
    public final android.widget.LinearLayout llProtocol;
    @NonNull
    public final android.widget.TextView tvProtocol;
    @NonNull
    public final android.widget.TextView dctvAlipayLogin;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout sclWechatLogin;
    @NonNull
    public final android.widget.CheckBox cbAgree;
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final androidx.constraintlayout.widget.Group gpWechatLogin;

    public ActivityLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 covers slots 0 through 13; any slot in the map above 13 would fall
        // outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the binding tracks no observable fields for changes.
        super(bindingComponent, root, 0);
        // Each cast needs the layout's view at that id to be of the declared type, or construction
        // throws ClassCastException. An id absent from the layout leaves its field null in spite
        // of @NonNull.
        this.flStatusBar = (android.widget.FrameLayout) bindings[1];
        this.tvMoney = (android.widget.TextView) bindings[2];
        this.tvRedDesc = (android.widget.TextView) bindings[3];
        this.tvRedJb = (android.widget.TextView) bindings[4];
        this.tvBtnJump = (android.widget.TextView) bindings[5];
        this.tvLoginBtn = (android.widget.TextView) bindings[6];
        this.llProtocol = (android.widget.LinearLayout) bindings[7];
        this.tvProtocol = (android.widget.TextView) bindings[8];
        this.dctvAlipayLogin = (android.widget.TextView) bindings[9];
        this.sclWechatLogin = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10];
        this.cbAgree = (android.widget.CheckBox) bindings[11];
        this.adContainer = (android.widget.FrameLayout) bindings[12];
        this.gpWechatLogin = (androidx.constraintlayout.widget.Group) bindings[13];
        // Tags the root so that this binding can later be found again from that view.
        setRootTag(root);
    }
}
