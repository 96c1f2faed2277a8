/*
 * Fills the splash binding from an inflated view tree, applies fixed layout values to three splash
 * images, and drives a nested binding for the included bottom layout. The public constructor maps
 * the tree into ten slots, using sIncludes for the include and sViewsWithIds for id-only views.
 * The private constructor casts the slots into the base constructor, registers the child and
 * triggers the first rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the child. mDirtyFlags, guarded by the object's lock, decides
 * whether executeBindings makes the layout calls.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldeza.home.R;

import unnamed.ViewLayoutHelper;

public class HomeSplashActivityBindingImpl extends HomeSplashActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Records that the root view, slot 0, includes layout_start_page_bottom, whose binding
        // goes into slot 4.
        sIncludes.setIncludes(0
            , new String[] {"layout_start_page_bottom"}
            , new int[] {4}
            , new int[] {R.layout.layout_start_page_bottom});
        // Id-only views take slots 5 to 9; slots 1 to 3, which hold the three splash images, have
        // no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 5);
        sViewsWithIds.put(R.id.splash_feed_rl, 6);
        sViewsWithIds.put(R.id.ad_splash_content, 7);
        sViewsWithIds.put(R.id.skip_tv, 8);
        sViewsWithIds.put(R.id.uid, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final com.weldeza.home.databinding.LayoutStartPageBottomBinding layoutStartPageBottomBinding;

    public HomeSplashActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeSplashActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutStartPageBottomBinding = (com.weldeza.home.databinding.LayoutStartPageBottomBinding) bindings[4];
        setContainedBinding(this.layoutStartPageBottomBinding);
        // Clears the tags that let mapBindings locate the three images, now that fields hold them.
        this.splashTopImage.setTag(null);
        this.splashBottomImage.setTag(null);
        this.splashBgImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well keeps a full rebind of this layout from leaving the
        // included layout stale.
        layoutStartPageBottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child counts as pending here, because executeBindings runs it.
        if (layoutStartPageBottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutStartPageBottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll arriving after
            // this point schedules its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // only after a full rebind requested by invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            ViewLayoutHelper.applyLayout(this.splashTopImage, 0, 0, 76);
            ViewLayoutHelper.applyLayout(this.splashBottomImage, 0, 0, 438);
            ViewLayoutHelper.applyLayout(this.splashBgImage, 0, 0, 156);
        }
        // Runs the child's bindings after this layout's on every pass, whatever the flags were.
        executeBindingsOn(layoutStartPageBottomBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
