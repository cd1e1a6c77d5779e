/*
 * Inflates the tip layout with no parent, so the root's own layout size attributes are dropped and
 * the window's WRAP_CONTENT sizes apply; the popup is filled with a colour resource.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.R;

/**
 * The voice input tip shown next to an anchor; its close button dismisses it.
 */
public class TripsPopupView extends RelativePopupWindow {

    public TripsPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.xpopup_voice_tips_view, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trips_text)));
        // Outside touches are delivered to the popup only because a background drawable is set
        // above, letting a tap outside dismiss it.
        setOutsideTouchable(true);
        view.findViewById(R.id.tv_icon_close).setOnClickListener(v -> dismiss());
    }
}
