// Stand-in for XPopup's centred popup: its layout sits in the middle of the screen, no wider than getMaxWidth().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected android.view.View contentView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int fixed = getPopupWidth();
                int max = getMaxWidth() > 0 ? getMaxWidth() : (int) (getResources().getDisplayMetrics().widthPixels * 0.72f);
                int width = fixed > 0 ? fixed : Math.min(max, MeasureSpec.getSize(widthMeasureSpec));
                int height = getMaxHeight() > 0 ? MeasureSpec.makeMeasureSpec(Math.min(getMaxHeight(), MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST) : heightMeasureSpec;
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, fixed > 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST), height);
            }
        };
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() == 0) return;
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        LayoutParams params = new LayoutParams(contentView.getLayoutParams());
        params.gravity = Gravity.CENTER;
        centerPopupContainer.addView(contentView, params);
    }
}
