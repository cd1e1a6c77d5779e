// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose JNI decoder cannot load here: only the members
// the app calls. Nothing is decoded: the drawable shows the first frame (BitmapFactory) or the resource as the
// platform draws it, and a started animation with a loop count completes its loops at once.
package pl.droidsonroids.gif;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView whose image resource (android:src or setImageResource) becomes a GifDrawable. */
public class GifImageView extends AppCompatImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applySrc(attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applySrc(attrs);
    }

    private void applySrc(AttributeSet attrs) {
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (src != 0) {
            setImageResource(src);
        }
    }

    @Override
    public void setImageResource(int resId) {
        if (resId == 0) {
            super.setImageResource(resId);
            return;
        }
        setImageDrawable(new GifDrawable(getResources(), resId));
    }
}
