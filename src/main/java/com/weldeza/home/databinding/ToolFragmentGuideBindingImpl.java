/*
 * Concrete binding for the guide-page layout: it maps the single guideImage view and stores the
 * view model and click proxy that ToolGuideFragment sets. setVariable sends a generic BR id to the
 * matching typed setter. Each setter only stores the value, so no rebind is requested when it
 * changes.
 */
package com.weldeza.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.weldeza.home.BR;
import com.weldeza.home.R;

public class ToolFragmentGuideBindingImpl extends ToolFragmentGuideBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideImage, 1);
    }

    public ToolFragmentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 covers the one mapped slot, 1, for guideImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ToolFragmentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image goes to the parent constructor, which exposes it as guideImage.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the viewModel and clickProxy ids; any other id returns false and
        // changes nothing. A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.weldeza.home.health.viewmodel.ToolGuideViewModel) variable);
        } else if (BR.clickProxy == variableId) {
            setClickProxy((com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable com.weldeza.home.health.viewmodel.ToolGuideViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setClickProxy(@Nullable com.weldeza.home.health.fragment.ToolGuideFragment.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
    }
}
