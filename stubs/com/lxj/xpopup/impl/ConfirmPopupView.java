// Stand-in for XPopup's confirm popup: a title, a content and two buttons in the given layout (ids tv_title,
// tv_content, tv_cancel, tv_confirm); each button reports to its listener, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence[] texts;
    @Nullable
    private final OnConfirmListener confirmListener;
    @Nullable
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, int layoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, @Nullable OnConfirmListener confirmListener,
                            @Nullable OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.texts = new CharSequence[]{title, content, cancelText, confirmText};
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        // A layout id of 0 gives no layout here, so onCreate finds no views, unlike XPopup, which
        // then uses its own built-in confirm layout.
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String[] ids = {"tv_title", "tv_content", "tv_cancel", "tv_confirm"};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = contentView.findViewById(getResources().getIdentifier(ids[i], "id", getContext().getPackageName()));
            // Each text is set just as given, while XPopup's confirm popup hides the title and
            // content views when their text is empty.
            views[i].setText(texts[i]);
        }
        views[2].setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        views[2].setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        views[3].setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
