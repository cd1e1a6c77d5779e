// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A layout placed next to a highlight: above, below, left or right of it (gravity), padding apart. */
public class RelativeGuide {

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** The inflated layout, moved next to the highlight once the guide layout is laid out. */
    public View getGuideLayout(final ViewGroup viewGroup, final HighLight highLight) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RectF rect = highLight.getRectF(viewGroup);
                float x = rect.left;
                float y = rect.top;
                switch (gravity) {
                    case Gravity.TOP:
                        y = rect.top - v.getHeight() - padding;
                        break;
                    case Gravity.BOTTOM:
                        y = rect.bottom + padding;
                        break;
                    case Gravity.LEFT:
                        x = rect.left - v.getWidth() - padding;
                        break;
                    case Gravity.RIGHT:
                        x = rect.right + padding;
                        break;
                    default:
                        break;
                }
                v.setTranslationX(x - left);
                v.setTranslationY(y - top);
            }
        });
        return view;
    }
}
