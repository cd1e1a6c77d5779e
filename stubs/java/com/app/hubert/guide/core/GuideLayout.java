// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

/**
 * One guide page over the window: the background color with holes at the highlighted views, the
 * page's layout, and each highlight's relative guide. A tap on a highlight calls its click
 * listener; a tap elsewhere (or on a dismiss view) ends the page.
 */
public class GuideLayout extends FrameLayout {

    private final GuidePage guidePage;
    private final Controller controller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.guidePage = page;
        this.controller = controller;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View view = content.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            HighlightOptions options = highLight.getOptions();
            if (options != null && options.relativeGuide != null) {
                addView(options.relativeGuide.getGuideLayout(this, highLight));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(guidePage.getBackgroundColor());
        for (HighLight highLight : guidePage.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, paint);
                    break;
                case OVAL:
                    canvas.drawOval(rect, paint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), paint);
                    break;
                default:
                    canvas.drawRect(rect, paint);
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (HighLight highLight : guidePage.getHighLights()) {
                HighlightOptions options = highLight.getOptions();
                if (options != null && options.onClickListener != null
                        && highLight.getRectF(this).contains(downX, downY)) {
                    options.onClickListener.onClick(this);
                    return true;
                }
            }
            // Here every tap that misses a highlight with a click listener ends the page. In the
            // library, a page can turn this off with setEverywhereCancelable(false).
            dismiss();
        }
        return true;
    }

    private void dismiss() {
        controller.onPageDismissed();
    }
}
