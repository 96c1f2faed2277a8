// Stand-in for XPopup's popup base: the popup fills a translucent dialog window, is created once on its first
// show (onCreate), then reports onShow; dismiss closes the window and reports onDismiss; onDestroy follows the host.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupView extends FrameLayout {
    public Dialog dialog;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private boolean isCreated;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;

    public BasePopupView(Context context) {
        super(context);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    BasePopupView.this.onDestroy();
                }
            });
        }
    }

    /** The popup's own layout; 0 for a popup that has none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Inflates the popup's layout into its container. */
    protected abstract void initPopupContent();

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            dialog.setOnCancelListener(d -> onDismiss());
        }
        dialog.show();
        if (!isCreated) {
            isCreated = true;
            initPopupContent();
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // onDismiss runs at once here; XPopup calls it after the dismiss animation ends.
            onDismiss();
        }
    }

    public boolean isDismissed() {
        return !isShow();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** The container that holds the popup's layout. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The root of the popup's layout. */
    public View getPopupImplView() {
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
