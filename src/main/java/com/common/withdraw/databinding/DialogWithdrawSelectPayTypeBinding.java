/*
 * Gives the withdraw pay-type dialog typed references to its seven looked-up views: a close
 * control, a price tip text, a cb and a civ view for each of the Wechat and Alipay options, and
 * the withdraw control. Only tvWxPriceTip is typed as a TextView. Every other field is a plain
 * View, so callers can set listeners or visibility but must cast for anything more.
 */
package com.common.withdraw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

public class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvClose, 1);
        sViewsWithIds.put(R.id.tvWxPriceTip, 2);
        sViewsWithIds.put(R.id.cbWechat, 3);
        sViewsWithIds.put(R.id.civWechat, 4);
        sViewsWithIds.put(R.id.cbAlipay, 5);
        sViewsWithIds.put(R.id.civAlipay, 6);
        sViewsWithIds.put(R.id.tvWithdraw, 7);
    }
    @NonNull
    public final android.view.View tvClose;
    @NonNull
    public final android.widget.TextView tvWxPriceTip;
    @NonNull
    public final android.view.View cbWechat;
    @NonNull
    public final android.view.View civWechat;
    @NonNull
    public final android.view.View cbAlipay;
    @NonNull
    public final android.view.View civAlipay;
    @NonNull
    public final android.view.View tvWithdraw;

    public DialogWithdrawSelectPayTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8: slots 1 to 7 from sViewsWithIds, plus slot 0, which the private constructor does
        // not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogWithdrawSelectPayTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvClose = (android.view.View) bindings[1];
        // This is the one narrowing cast, and it fails with a ClassCastException if the view under
        // tvWxPriceTip is not a TextView.
        this.tvWxPriceTip = (android.widget.TextView) bindings[2];
        this.cbWechat = (android.view.View) bindings[3];
        this.civWechat = (android.view.View) bindings[4];
        this.cbAlipay = (android.view.View) bindings[5];
        this.civAlipay = (android.view.View) bindings[6];
        this.tvWithdraw = (android.view.View) bindings[7];
        setRootTag(root);
    }
}
