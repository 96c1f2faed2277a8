/*
 * Gives typed access to the views of the real-name dialog: the name and ID-card labels and inputs,
 * and the cancel and submit buttons. The public constructor lets mapBindings walk the root view
 * once and put each view whose id is in sViewsWithIds into its slot. The private constructor then
 * casts slots 1 to 6 into the fields and tags the root. No variables or expressions are bound.
 */
package com.weldeza.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

public class DialogRealNameAuthBinding extends ViewDataBinding {

    /**
     * Each slot number here must match the index the private constructor reads; for example,
     * etName is put at 2 and read from bindings[2].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvNameLabel, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.tvIdCardLabel, 3);
        sViewsWithIds.put(R.id.etIdCard, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }
    @NonNull
    public final android.widget.TextView tvNameLabel;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.TextView tvIdCardLabel;
    @NonNull
    public final android.widget.EditText etIdCard;
    @NonNull
    public final android.view.View btnCancel;
    @NonNull
    public final android.view.View btnSubmit;

    public DialogRealNameAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogRealNameAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvNameLabel = (android.widget.TextView) bindings[1];
        this.etName = (android.widget.EditText) bindings[2];
        this.tvIdCardLabel = (android.widget.TextView) bindings[3];
        this.etIdCard = (android.widget.EditText) bindings[4];
        this.btnCancel = (android.view.View) bindings[5];
        this.btnSubmit = (android.view.View) bindings[6];
        setRootTag(root);
    }
}
