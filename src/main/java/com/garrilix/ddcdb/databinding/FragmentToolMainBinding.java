/*
 * Binds the tool main layout's status card, battery level text, image and list to fields.
 * mapBindings fills a five-slot array from the ids in sViewsWithIds, and the private constructor
 * casts slots 1 to 4 and tags the root with this binding.
 */
package com.garrilix.ddcdb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcdb.R;

public class FragmentToolMainBinding extends ViewDataBinding {

    /**
     * Four ids take slots 1 to 4, so mapBindings is given size 5; a slot's cast must match the
     * view's type in the layout, or construction throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clStatusCard, 1);
        sViewsWithIds.put(R.id.tvBatteryLevel, 2);
        sViewsWithIds.put(R.id.ivSd, 3);
        sViewsWithIds.put(R.id.rvData, 4);
    }
    @NonNull
    public final android.view.View clStatusCard;
    @NonNull
    public final android.widget.TextView tvBatteryLevel;
    @NonNull
    public final android.widget.ImageView ivSd;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvData;

    public FragmentToolMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentToolMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The status card is held as a plain View, whatever its class in the layout.
        this.clStatusCard = (android.view.View) bindings[1];
        this.tvBatteryLevel = (android.widget.TextView) bindings[2];
        this.ivSd = (android.widget.ImageView) bindings[3];
        this.rvData = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
    }
}
