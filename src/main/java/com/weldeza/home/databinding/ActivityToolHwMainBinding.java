/*
 * Looks up viewPager and bottomNavigation by id in the root once the superclass constructor has
 * run. vm is kept in this class's own field and is also passed to setViewModel. setVariable claims
 * only BR.vm, returning true for it, and hands every other id to the superclass.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.weldeza.home.BR;
import com.weldeza.home.R;

/**
 * The main tool screen's binding of tool_activity_main: the pager and the bottom bar as fields, and the
 * screen's view model as the variable vm.
 */
public class ActivityToolHwMainBinding extends ToolActivityMainBindingImpl {

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    @Nullable
    private com.weldeza.home.health.viewmodel.MainViewModel mVm;

    public ActivityToolHwMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.bottomNavigation = root.findViewById(R.id.bottomNavigation);
    }

    public void setVm(@Nullable com.weldeza.home.health.viewmodel.MainViewModel vm) {
        this.mVm = vm;
        setViewModel(vm);
    }

    @Nullable
    public com.weldeza.home.health.viewmodel.MainViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            // A variable of any other type fails this cast with ClassCastException.
            setVm((com.weldeza.home.health.viewmodel.MainViewModel) variable);
            return true;
        }
        // Ids other than vm are handled by the superclass, which decides whether they are
        // accepted.
        return super.setVariable(variableId, variable);
    }
}
