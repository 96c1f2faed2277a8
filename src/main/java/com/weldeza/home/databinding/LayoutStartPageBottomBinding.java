/*
 * Declares the typed holder for the layout_start_page_bottom layout, which other bindings include,
 * plus factory methods for creating it. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind. Each overload
 * that omits the component substitutes DataBindingUtil's default component. Of the four views the
 * constructor receives, it keeps only the root RelativeLayout, as the public rootLayout field.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

public abstract class LayoutStartPageBottomBinding extends ViewDataBinding {

    /**
     * Public, so a concrete subclass can clear its tag after mapping; it is the same view as the
     * binding root, slot 0.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    protected LayoutStartPageBottomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout desLay
        , android.widget.TextView desTv
        , com.garrilix.common.widget.bar.StripeProgressBar progress
        , android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LayoutStartPageBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutStartPageBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutStartPageBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot,
                                                       @Nullable Object bindingComponent) {
        // Casts the result of inflating layout_start_page_bottom under the given parent and attach
        // choice.
        return (LayoutStartPageBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_page_bottom,
            root,
            attachToRoot,
            bindingComponent);
    }

    @Deprecated
    @NonNull
    public static LayoutStartPageBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        return (LayoutStartPageBottomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_start_page_bottom,
            null,
            false,
            bindingComponent);
    }

    public static LayoutStartPageBottomBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutStartPageBottomBinding bind(@NonNull View view,
                                                    @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from this layout; the layout id selects
        // the binding class.
        return (LayoutStartPageBottomBinding) ViewDataBinding.bind(bindingComponent,
            view,
            R.layout.layout_start_page_bottom);
    }
}
