/*
 * Binds the battery status layout's title bar and four text views to fields. The public
 * constructor has mapBindings walk the root into a six-slot array, placing each view whose id is
 * in sViewsWithIds at that id's index. The private constructor casts those slots to the fields and
 * tags the root with this binding.
 */
package com.garrilix.ddcdb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcdb.R;

public class ActivityBatteryStatusBinding extends ViewDataBinding {

    /**
     * Ids take slots 1 to 5, so mapBindings is given a size of 6; adding a view needs a new slot
     * and a larger size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tvTemperature, 2);
        sViewsWithIds.put(R.id.tvVoltage, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.tvChargeState, 5);
    }
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvTemperature;
    @NonNull
    public final android.widget.TextView tvVoltage;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvChargeState;

    public ActivityBatteryStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityBatteryStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, of which there are none here.
        super(bindingComponent, root, 0);
        this.titleBar = (com.hjq.bar.TitleBar) bindings[1];
        this.tvTemperature = (android.widget.TextView) bindings[2];
        this.tvVoltage = (android.widget.TextView) bindings[3];
        this.tvStatus = (android.widget.TextView) bindings[4];
        this.tvChargeState = (android.widget.TextView) bindings[5];
        setRootTag(root);
    }
}
