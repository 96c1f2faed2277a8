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
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int bindLayoutId) {
            // Unlike XPopup, this drops the builder's dismiss settings, so a confirm popup closes
            // on back and outside touch unless its fields are set.
            return new ConfirmPopupView(context, bindLayoutId, title, content, cancelText, confirmText, confirmListener,
                cancelListener, isHideCancel);
        }

        /** maxWidth: the popup is sized by its own getMaxWidth here. */
        public Builder ఔ(int maxWidth) {
            return this;
        }

        /** maxHeight: the popup is sized by its own getPopupHeight here. */
        public Builder ᎋ(int maxHeight) {
            return this;
        }

        /** Whether a touch outside the popup closes it. */
        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** Whether back closes the popup. */
        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.dismissOnTouchOutside = dismissOnTouchOutside;
            popupView.dismissOnBackPressed = dismissOnBackPressed;
            return popupView;
        }

        // The stand-in popups neither animate nor shade, so these settings change nothing.
        public Builder popupAnimation(PopupAnimation animation) {
            return this;
        }

        public Builder ᮿ(int value) {
            return this;
        }

        public Builder ᅭ(boolean value) {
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
