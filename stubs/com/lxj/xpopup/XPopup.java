// Stand-in for XPopup's entry point: the builder hands back the popup it is given, or a confirm popup, ready to show.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private int width;

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            return new ConfirmPopupView(context, bindLayoutId, title, content, cancelText, confirmText, confirmListener,
                cancelListener, isHideCancel);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (width > 0) popupView.popupWidth = width;
            return popupView;
        }

        /** The popup's width in px. */
        public Builder ᎋ(int width) {
            this.width = width;
            return this;
        }

        // The stand-in popups neither animate, shade nor close on an outside touch, so these settings change nothing.
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            return this;
        }

        public Builder ᮿ(int value) {
            return this;
        }

        public Builder ᅭ(boolean value) {
            return this;
        }

        public Builder ᵜ(boolean value) {
            return this;
        }

        public Builder ຽ(boolean value) {
            return this;
        }

        public Builder ᐙ(boolean value) {
            return this;
        }

        public Builder ᯍ(boolean value) {
            return this;
        }

        public Builder ᧈ(boolean value) {
            return this;
        }
    }
}
