/*
 * Abstract typed view holder whose fields are the dialog's close image, content background, ensure
 * button, texts and title. It finds no views itself. A subclass hands each view it has already
 * found to the protected constructor, which stores it in a final field. The count of observed
 * local fields goes on to ViewDataBinding.
 */
package com.weldeza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRealNameAuthCloseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout contentBg;
    @NonNull
    public final com.garrilix.common.widget.StrokeTextView ensureBtn;
    @NonNull
    public final android.widget.TextView ensureCloseTv;
    @NonNull
    public final com.garrilix.common.widget.StrokeTextView titleTv;
    @NonNull
    public final android.widget.TextView topText1;

    protected DialogRealNameAuthCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIv
        , com.hjq.shape.layout.ShapeConstraintLayout contentBg
        , com.garrilix.common.widget.StrokeTextView ensureBtn
        , android.widget.TextView ensureCloseTv
        , com.garrilix.common.widget.StrokeTextView titleTv
        , android.widget.TextView topText1
    ) {
        // _localFieldCount passes through unchanged; it is the number of observable fields the
        // subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.contentBg = contentBg;
        this.ensureBtn = ensureBtn;
        this.ensureCloseTv = ensureCloseTv;
        this.titleTv = titleTv;
        this.topText1 = topText1;
    }
}
