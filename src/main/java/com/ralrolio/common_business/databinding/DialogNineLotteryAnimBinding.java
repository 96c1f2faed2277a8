/*
 * Binds the lottery animation dialog layout, whose one view with an id is a Lottie animation view,
 * to a public field once at construction. It has no variables and no listeners.
 */
package com.ralrolio.common_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolio.common_business.R;

public class DialogNineLotteryAnimBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottieView, 1);
    }
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;

    public DialogNineLotteryAnimBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and lottieView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private DialogNineLotteryAnimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        setRootTag(root);
    }
}
