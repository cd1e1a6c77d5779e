package com.cybevel.cloudinstitute.view;

import android.content.Context;

import com.cybevel.cloudinstitute2.view.span.CenterImageSpan;

/**
 * An image span centred on the text line (see CenterImageSpan).
 */
public class CImageSpan extends CenterImageSpan {

    public CImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
}
