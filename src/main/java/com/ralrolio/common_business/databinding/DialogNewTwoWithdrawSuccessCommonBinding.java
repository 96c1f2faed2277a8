/*
 * Binds the withdraw-success dialog layout to fields and to a controller. The constructor fetches
 * seven slots of views by id, keeps five as public fields and the close icon privately, and wires
 * the continue and close clicks to whatever controller is current. setVariable routes the
 * controller and mode variables by their BR ids to their setters, and setMode also swaps the
 * certificate image at once. Because each click reads mController when it happens, the controller
 * may be set or replaced at any time after construction.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.BR;
import com.ralrolio.common_business.R;
import com.ralrolio.common_business.ninelottery.dialog.NewTwoWithdrawSuccessDialog;

public class DialogNewTwoWithdrawSuccessCommonBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.tvTip, 2);
        sViewsWithIds.put(R.id.tvContinue, 3);
        sViewsWithIds.put(R.id.ivWithdrawCertificate, 4);
        sViewsWithIds.put(R.id.tvAmount, 5);
        sViewsWithIds.put(R.id.closeIv, 6);
    }
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvContinue;
    @NonNull
    public final android.widget.ImageView ivWithdrawCertificate;
    @NonNull
    public final android.widget.TextView tvAmount;
    /**
     * Kept private: it is reached only through the close click listener set in the constructor.
     */
    @NonNull
    private final android.view.View closeIv;
    @Nullable
    private NewTwoWithdrawSuccessDialog.Controller mController;
    private int mMode;

    public DialogNewTwoWithdrawSuccessCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogNewTwoWithdrawSuccessCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.adContainer = (android.widget.FrameLayout) bindings[1];
        this.tvTip = (android.widget.TextView) bindings[2];
        this.tvContinue = (android.widget.TextView) bindings[3];
        this.ivWithdrawCertificate = (android.widget.ImageView) bindings[4];
        this.tvAmount = (android.widget.TextView) bindings[5];
        this.closeIv = (android.view.View) bindings[6];
        setRootTag(root);
        // android:onClick="@{() -> controller.confirm()}" on the continue button, "@{() -> controller.close()}" on the close icon
        this.tvContinue.setOnClickListener(v -> { if (mController != null) mController.confirm(); });
        // Clicks made before a controller is set, or after it is set to null, do nothing.
        this.closeIv.setOnClickListener(v -> { if (mController != null) mController.close(); });
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the controller and mode ids, and false for any other id so the
        // caller knows it was not handled; mode must arrive as a non-null Integer.
        if (BR.controller == variableId) {
            setController((NewTwoWithdrawSuccessDialog.Controller) variable);
        } else if (BR.mode == variableId) {
            setMode((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setController(@Nullable NewTwoWithdrawSuccessDialog.Controller controller) {
        this.mController = controller;
    }

    @Nullable
    public NewTwoWithdrawSuccessDialog.Controller getController() {
        return mController;
    }

    /** The pay type (1 WeChat, 2 Alipay), which picks the pay icon. */
    public void setMode(int mode) {
        // Only mode 1 picks icon_success_wx; any other value, 2 or 0 alike, shows
        // icon_success_zfb.
        this.mMode = mode;
        this.ivWithdrawCertificate.setImageResource(mode == 1 ? R.mipmap.icon_success_wx : R.mipmap.icon_success_zfb);
    }

    /**
     * The last value given to setMode, or 0 before any call.
     */
    public int getMode() {
        return mMode;
    }
}
