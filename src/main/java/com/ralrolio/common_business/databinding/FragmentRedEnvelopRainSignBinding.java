/*
 * Binds the red-envelope rain sign-in fragment layout, nine views with ids, to public fields once
 * at construction: the money text and confirm button, close icon and avatars, a loading layout and
 * a result layout, the remaining-count text and an ad frame. It holds no variables or listeners.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {

    /**
     * Nine ids in slots 1 to 9; the root sits at slot 0 and is not exposed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.moneyTv, 1);
        sViewsWithIds.put(R.id.ensureTv, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.avatarIv, 4);
        sViewsWithIds.put(R.id.loadingLayout, 5);
        sViewsWithIds.put(R.id.resultLayout, 6);
        sViewsWithIds.put(R.id.remainTv, 7);
        sViewsWithIds.put(R.id.resultAvatarIv, 8);
        sViewsWithIds.put(R.id.adLayout, 9);
    }
    @NonNull
    public final android.widget.TextView moneyTv;
    @NonNull
    public final android.widget.TextView ensureTv;
    @NonNull
    public final android.view.View closeIv;
    @NonNull
    public final android.widget.ImageView avatarIv;
    @NonNull
    public final android.view.View loadingLayout;
    @NonNull
    public final android.view.View resultLayout;
    @NonNull
    public final android.widget.TextView remainTv;
    @NonNull
    public final android.widget.ImageView resultAvatarIv;
    @NonNull
    public final android.widget.FrameLayout adLayout;

    public FragmentRedEnvelopRainSignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentRedEnvelopRainSignBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.moneyTv = (android.widget.TextView) bindings[1];
        this.ensureTv = (android.widget.TextView) bindings[2];
        this.closeIv = (android.view.View) bindings[3];
        this.avatarIv = (android.widget.ImageView) bindings[4];
        // The loading and result layouts are both held here; the binding does not switch between
        // them, so the fragment sets their visibility.
        this.loadingLayout = (android.view.View) bindings[5];
        this.resultLayout = (android.view.View) bindings[6];
        this.remainTv = (android.widget.TextView) bindings[7];
        this.resultAvatarIv = (android.widget.ImageView) bindings[8];
        this.adLayout = (android.widget.FrameLayout) bindings[9];
        setRootTag(root);
    }
}
