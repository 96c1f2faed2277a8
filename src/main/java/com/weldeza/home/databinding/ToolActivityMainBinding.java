/*
 * Declares the typed holder for the tool_activity_main layout and the ways to create one. Each
 * inflate overload reaches ViewDataBinding.inflateInternal and each bind overload reaches
 * ViewDataBinding.bind. When the caller omits the component, DataBindingUtil's default component
 * is supplied. The constructor accepts the bottom navigation view and the ViewPager2 in the order
 * the concrete subclass casts them, and passes only the component, root and field count up to
 * ViewDataBinding.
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

public abstract class ToolActivityMainBinding extends ViewDataBinding {

    protected ToolActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToolActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // The cast assumes the binding built for tool_activity_main is this type or a subclass.
        return (ToolActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_activity_main,
            root,
            attachToRoot,
            bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ToolActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        return (ToolActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_activity_main,
            null,
            false,
            bindingComponent);
    }

    public static ToolActivityMainBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolActivityMainBinding bind(@NonNull View view,
                                               @Nullable Object bindingComponent) {
        // Works on a view already inflated from tool_activity_main; the layout id picks the
        // binding class.
        return (ToolActivityMainBinding) ViewDataBinding.bind(bindingComponent,
            view,
            R.layout.tool_activity_main);
    }
}
