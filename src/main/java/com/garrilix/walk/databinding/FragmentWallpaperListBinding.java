/*
 * Gives typed access to the wallpaper list fragment's translucent frame, title bar, refresh layout
 * and list, all found by id at construction. It also stores a view model and a click proxy with
 * plain getters and setters. Neither is pushed into any view, so the fragment works with them
 * directly.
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

public class FragmentWallpaperListBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.rvWallpaper, 4);
    }
    @NonNull
    public final android.widget.FrameLayout flTranslucent;
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWallpaper;
    @Bindable
    protected com.garrilix.walk.home.viewmodel.WallpaperListViewModel mVm;
    @Bindable
    protected com.garrilix.walk.home.fragment.WallpaperListFragment.ClickProxy mClick;

    public FragmentWallpaperListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 gives slots 0 to 4, and the four views fill slots 1 to 4 in map order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentWallpaperListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flTranslucent = (android.widget.FrameLayout) bindings[1];
        this.titleBar = (com.hjq.bar.TitleBar) bindings[2];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.rvWallpaper = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
    }

    /**
     * Only stores the view model and changes no view, so calling it again just replaces the
     * reference.
     */
    public void setVm(@Nullable com.garrilix.walk.home.viewmodel.WallpaperListViewModel vm) {
        this.mVm = vm;
    }

    @Nullable
    public com.garrilix.walk.home.viewmodel.WallpaperListViewModel getVm() {
        return mVm;
    }

    public void setClick(@Nullable com.garrilix.walk.home.fragment.WallpaperListFragment.ClickProxy click) {
        this.mClick = click;
    }

    @Nullable
    public com.garrilix.walk.home.fragment.WallpaperListFragment.ClickProxy getClick() {
        return mClick;
    }
}
