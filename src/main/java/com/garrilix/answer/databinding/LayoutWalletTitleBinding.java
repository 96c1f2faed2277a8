/*
 * Binding for the wallet's title-bar layout with no fields or variables of its own; it only tags
 * its root so the wallet binding can embed it.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutWalletTitleBinding extends ViewDataBinding {

    public LayoutWalletTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
