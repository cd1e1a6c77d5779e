/*
 * A PopupWindow that places its content around an anchor view using a named vertical and
 * horizontal position plus extra x/y offsets. showOnAnchor measures the content against the
 * visible display frame and works out offsets from the anchor's bottom-left corner. It then either
 * shows a drop-down with y clamped to fit vertically, or, with clipping off, converts to window
 * coordinates and shows at that absolute location. The shorter overloads default the offsets to 0
 * and clipping to true.
 */
package com.cybevel.cloudinstitute.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RelativePopupWindow extends PopupWindow {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VerticalPosition.ABOVE, VerticalPosition.BELOW, VerticalPosition.ALIGN_TOP,
            VerticalPosition.ALIGN_BOTTOM, VerticalPosition.CENTER})
    public @interface VerticalPosition {
        int ABOVE = 1;
        // BELOW has no case of its own and leaves y unchanged, because the drop-down origin
        // already sits under the anchor.
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
        int CENTER = 0;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HorizontalPosition.LEFT, HorizontalPosition.RIGHT, HorizontalPosition.ALIGN_LEFT,
            HorizontalPosition.ALIGN_RIGHT, HorizontalPosition.CENTER})
    public @interface HorizontalPosition {
        int LEFT = 1;
        int RIGHT = 2;
        // ALIGN_LEFT has no case of its own and leaves x unchanged, because the origin is already
        // at the anchor's left edge.
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
        int CENTER = 0;
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(View contentView) {
        super(contentView);
    }

    public RelativePopupWindow(int width, int height) {
        super(width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos,
                             @HorizontalPosition int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos,
                             @HorizontalPosition int horizPos, boolean clippingEnabled) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, clippingEnabled);
    }

    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos,
                             @HorizontalPosition int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    @SuppressWarnings("RtlHardcoded")
    public void showOnAnchor(@NonNull View anchor, @VerticalPosition int vertPos,
                             @HorizontalPosition int horizPos, int x, int y, boolean clippingEnabled) {
        setClippingEnabled(clippingEnabled);

        final View contentView = getContentView();

        // Of course, this is heavily dependent on the correct implementation of onMeasure in contentView.
        final Rect displayFrame = new Rect();
        // The visible frame size is used as the limit for MATCH_PARENT dimensions.
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        final int screenWidth = displayFrame.width();
        final int screenHeight = displayFrame.height();

        // The content is measured before showing so that the placement math can use its size.
        contentView.measure(
                makeDropDownMeasureSpec(getWidth(), screenWidth),
                makeDropDownMeasureSpec(getHeight(), screenHeight));

        final int measuredWidth = contentView.getMeasuredWidth();
        final int measuredHeight = contentView.getMeasuredHeight();

        final int[] xy = new int[2];
        anchor.getLocationInWindow(xy);
        // The anchor's bottom edge in window coordinates. The drop-down offsets are relative to
        // this line.
        final int bottomOffset = xy[1] + anchor.getHeight();

        // With clipping disabled the position is taken relative to the window.
        if (!clippingEnabled) {
            // Example: an anchor at (50, 200) with height 40 adds 50 to x and 240 to y.
            x += xy[0];
            y += bottomOffset;
        }

        // Do the vertical position.
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                // The popup's bottom meets the anchor's top. A popup 100 px tall with an anchor 40
                // px tall gives y -= 140.
                y -= measuredHeight + anchor.getHeight();
                break;

            case VerticalPosition.CENTER:
                // Centers the popup vertically on the anchor.
                y -= (measuredHeight / 2 + anchor.getHeight() / 2);
                break;

            case VerticalPosition.ALIGN_BOTTOM:
                // Aligns the popup's bottom with the anchor's bottom.
                y -= measuredHeight;
                break;

            case VerticalPosition.ALIGN_TOP:
                // Aligns the popup's top with the anchor's top.
                y -= anchor.getHeight();
                break;

            default:
                break;
        }

        // Do the horizontal position.
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                // The popup ends at the anchor's left edge.
                x -= measuredWidth;
                break;

            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;

            case HorizontalPosition.CENTER:
                // Example: an anchor 200 px wide and a popup 80 px wide give x += 60.
                x += anchor.getWidth() / 2 - measuredWidth / 2;
                break;

            case HorizontalPosition.ALIGN_RIGHT:
                // Aligns the right edges. A popup 80 px wide with an anchor 200 px wide gives x +=
                // 120.
                x -= measuredWidth - anchor.getWidth();
                break;

            default:
                break;
        }

        if (clippingEnabled) {
            // Check screen clipping for TOP/BOTTOM positions.
            final int positionOnScreen = y + bottomOffset;
            if (positionOnScreen < 0) {
                // Pins the popup's top to window y 0.
                y = -bottomOffset; // Clip to the top of the screen.
            } else if ((positionOnScreen + measuredHeight) > displayFrame.bottom) {
                // Pins the popup's bottom to the frame's bottom. Example: bottom 1800,
                // bottomOffset 1500 and height 400 give y = -100.
                y = displayFrame.bottom - bottomOffset - measuredHeight; // Clip to the bottom of the screen.
            }

            PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
        } else {
            // Here x and y are absolute, and the anchor only supplies the window to attach to.
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Turns the popup's width or height setting, which may be a layout constant, into a measure
     * spec.
     */
    private static int makeDropDownMeasureSpec(int measureSpec, int maxSize) {
        final int mode = getDropDownMeasureSpecMode(measureSpec);
        final int size = getDropDownMeasureSpecSize(measureSpec, maxSize);
        return View.MeasureSpec.makeMeasureSpec(size, mode);
    }

    private static int getDropDownMeasureSpecSize(int measureSpec, int maxSize) {
        // MATCH_PARENT takes the visible frame size. Any other value goes through
        // MeasureSpec.getSize.
        return measureSpec != ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.getSize(measureSpec)
                : maxSize;
    }

    private static int getDropDownMeasureSpecMode(int measureSpec) {
        // WRAP_CONTENT gives UNSPECIFIED so the content picks its own size. MATCH_PARENT and pixel
        // sizes give EXACTLY.
        return measureSpec != ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.EXACTLY
                : View.MeasureSpec.UNSPECIFIED;
    }

}
