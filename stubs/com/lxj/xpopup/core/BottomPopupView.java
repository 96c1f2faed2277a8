// Stand-in for XPopup's bottom sheet: its layout sits at the foot of the screen, full width; the popup is a
// lifecycle owner, resumed from its creation until its host is destroyed.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BottomPopupView extends BasePopupView implements LifecycleOwner {
    protected FrameLayout bottomPopupContainer;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BottomPopupView(@NonNull Context context) {
        super(context);
        // A plain frame: no drag down to close, which XPopup's bottom sheet allows by default.
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, true);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onDestroy() {
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
