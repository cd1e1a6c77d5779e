/*
 * An XPopup attach-style popup that shows the voice tips layout, uses the trips_text colour as its
 * background and closes from its close icon.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.lxj.xpopup.core.AttachPopupView;

public class VoiceTipsDialogView extends AttachPopupView {


    public interface OnClickListener{
        void onSelectClick();
        void onSelectCancle();
    }


    public VoiceTipsDialogView(@NonNull Context context) {
        super(context);

    }
    /**
     * Runs after XPopup inflates the layout, so the close view can be looked up here.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        final TextView tvCancle = findViewById(R.id.tv_icon_close);


        tvCancle.setOnClickListener(view -> VoiceTipsDialogView.this.dismiss()); //自己点取消的
    }

    @Override
    protected Drawable getPopupBackground() {
        // Loading a colour resource as a drawable gives a plain fill of that colour for the popup.
        Drawable drawable = getResources().getDrawable(R.color.trips_text);
        return drawable;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_voice_tips_view;
    }


}
