/*
 * Declares the typed holder for the tool_fragment_guide layout, exposing its guide image and two
 * bindable variables, a view model and a click proxy. Concrete subclasses implement the abstract
 * setters. The static inflate and bind overloads create the binding, ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with DataBindingUtil's default
 * component when the caller omits one.
 */
package com.weldeza.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldeza.home.R;

public abstract class ToolFragmentGuideBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView guideImage;
    /**
     * Protected, so a subclass's setViewModel can store the value and its binding pass can read
     * it.
     */
    @Bindable
    protected com.weldeza.home.health.viewmodel.ToolGuideViewModel mViewModel;
    @Bindable
    protected com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy mClickProxy;

    /**
     * The guide image is the only view the subclass hands in, and it is kept as a public field.
     */
    protected ToolFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView guideImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideImage = guideImage;
    }

    /**
     * Abstract, so each concrete binding decides how storing a new value leads to a rebind; both
     * setters accept null.
     */
    public abstract void setViewModel(@Nullable com.weldeza.home.health.viewmodel.ToolGuideViewModel viewModel);
    public abstract void setClickProxy(@Nullable com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy clickProxy);

    @NonNull
    public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, via the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object bindingComponent) {
        // The cast relies on the binding created for tool_fragment_guide being this type or a
        // subclass.
        return (ToolFragmentGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_guide,
            root,
            attachToRoot,
            bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        return (ToolFragmentGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_guide,
            null,
            false,
            bindingComponent);
    }

    public static ToolFragmentGuideBinding bind(@NonNull View view) {
        return bind(view,
            DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolFragmentGuideBinding bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
        // Binds to a view already inflated from tool_fragment_guide; the layout id selects the
        // binding class.
        return (ToolFragmentGuideBinding) ViewDataBinding.bind(bindingComponent,
            view,
            R.layout.tool_fragment_guide);
    }
}
