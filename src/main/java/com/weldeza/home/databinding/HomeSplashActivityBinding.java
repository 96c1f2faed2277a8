/*
 * Declares the typed view holder for the splash screen layout and the factory methods that create
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with home_splash_activity,
 * and both bind overloads end in ViewDataBinding.bind. The overloads without a component argument
 * pass DataBindingUtil's default component. The constructor receives eight views and forwards the
 * component, root and local field count to ViewDataBinding. It keeps the background image and the
 * three splash images as public fields.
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

public abstract class HomeSplashActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageBg;

    @NonNull
    public final android.widget.ImageView splashTopImage;

    @NonNull
    public final android.widget.ImageView splashBgImage;

    @NonNull
    public final android.widget.ImageView splashBottomImage;

    /**
     * Views arrive in the order a concrete subclass casts them from its bindings array, so this
     * parameter order must match those casts.
     */
    protected HomeSplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adSplashContent
        , android.widget.ImageView imageBg
        , android.widget.TextView skipTv
        , android.widget.ImageView splashTopImage
        , android.widget.ImageView splashBottomImage
        , android.widget.RelativeLayout splashFeedRl
        , android.widget.ImageView splashBgImage
        , android.widget.TextView uid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBg = imageBg;
        this.splashTopImage = splashTopImage;
        this.splashBgImage = splashBgImage;
        this.splashBottomImage = splashBottomImage;
    }

    @NonNull
    public static HomeSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeSplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object bindingComponent) {
        // The cast relies on the binding created for home_splash_activity being this type or a
        // subclass.
        return (HomeSplashActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_splash_activity,
            root,
            attachToRoot,
            bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HomeSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        return (HomeSplashActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_splash_activity,
            null,
            false,
            bindingComponent);
    }

    public static HomeSplashActivityBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeSplashActivityBinding bind(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from home_splash_activity; the layout id
        // tells ViewDataBinding which binding class to build.
        return (HomeSplashActivityBinding) ViewDataBinding.bind(bindingComponent,
            view,
            R.layout.home_splash_activity);
    }
}
