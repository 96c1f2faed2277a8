/*
 * Binds the wallpaper detail fragment's container, translucent frame and title bar, and ties the
 * title bar's visibility to the view model. setVm subscribes to vm.showAllScreen() using the
 * binding's lifecycle owner, so the owner has to be set first. mClick is only stored.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public class FragmentWallpaperDetailBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @Bindable
    protected com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel mVm;
    @Bindable
    protected com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy mClick;

    public FragmentWallpaperDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentWallpaperDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flContainer = (android.widget.FrameLayout) bindings[1];
        this.flTranslucent = (android.widget.FrameLayout) bindings[2];
        this.titleBar = (com.hjq.bar.TitleBar) bindings[3];
        setRootTag(root);
    }

    /** The title bar follows vm.showAllScreen: hidden in full screen. */
    public void setVm(@Nullable com.garrilix.walk.home.viewmodel.WallpaperDetailViewModel vm) {
        this.mVm = vm;
        // Without a lifecycle owner nothing is observed and the title bar keeps its current
        // visibility. Setting the owner afterwards does not start observing; setVm has to be
        // called again.
        if (vm != null && getLifecycleOwner() != null) {
            vm.showAllScreen().observe(getLifecycleOwner(),
                full -> titleBar.setVisibility(Boolean.TRUE.equals(full) ? View.GONE : View.VISIBLE));
        }
    }

    public void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperDetailFragment.ClickProxy click) {
        this.mClick = click;
    }
}
