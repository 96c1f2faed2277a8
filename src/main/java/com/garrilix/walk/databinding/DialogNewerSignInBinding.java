/*
 * Binds the newer sign-in dialog's views, sends taps on its sign and close views to a
 * ClickHandler, and keeps the sign button's label in step with a count. Construction finds the
 * seven listed views and then calls setJlspNum(0). So the button starts with the zero-count label
 * before any caller sets a count.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;
import com.garrilix.walk.dialogk.NewerSignInDialog;

public class DialogNewerSignInBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.switchStatusTv, 3);
        sViewsWithIds.put(R.id.switchRemind, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.signButton, 6);
        sViewsWithIds.put(R.id.adLayout, 7);
    }
    @NonNull
    public final android.widget.TextView ivClose;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView switchStatusTv;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchRemind;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView signButton;
    @NonNull
    public final android.widget.FrameLayout adLayout;
    @Nullable
    private NewerSignInDialog.ClickHandler mClickHandler;
    private int mJlspNum;

    public DialogNewerSignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogNewerSignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivClose = (android.widget.TextView) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.switchStatusTv = (android.widget.TextView) bindings[3];
        this.switchRemind = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.signButton = (android.widget.TextView) bindings[6];
        this.adLayout = (android.widget.FrameLayout) bindings[7];
        setRootTag(root);
        // Must come after the field assignments, because setJlspNum writes to signButton and would
        // meet a null field if it were called earlier.
        setJlspNum(0);
    }

    public void setClickHandler(@Nullable NewerSignInDialog.ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        // The sign view calls onSignClick and the close view calls onCloseClick; a null handler
        // clears both listeners.
        signButton.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onSignClick());
        ivClose.setOnClickListener(clickHandler == null ? null : v -> clickHandler.onCloseClick());
    }

    @Nullable
    public NewerSignInDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    public int getJlspNum() {
        return mJlspNum;
    }

    /** How many reward videos today's sign-in asks for. */
    public void setJlspNum(int jlspNum) {
        this.mJlspNum = jlspNum;
        // Any count above zero picks the first label, and zero or a negative count picks the
        // second. For example, 2 gives the first text and 0 the second. The number itself is never
        // shown.
        signButton.setText(jlspNum > 0 ? "看视频签到" : "立即签到");
    }
}
