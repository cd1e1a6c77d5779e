// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose JNI decoder cannot load here: only the members
// the app calls. Nothing is decoded: the drawable shows the first frame (BitmapFactory) or the resource as the
// platform draws it, and a started animation with a loop count completes its loops at once.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A GIF resource shown as its first frame. */
public class GifDrawable extends Drawable implements Animatable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new ArrayList<>();
    private Bitmap frame;
    private Drawable fallback;
    private int loopCount;
    private boolean playing;
    private boolean recycled;

    private final Runnable finishLoops = new Runnable() {
        @Override
        public void run() {
            playing = false;
            for (int loop = 0; loop < loopCount; loop++) {
                for (AnimationListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationCompleted(loop);
                }
            }
        }
    };

    public GifDrawable(Resources res, int id) {
        // A resource that BitmapFactory cannot decode falls back to the platform drawable, and a
        // missing resource leaves nothing to draw. The library's constructor throws in both cases
        // instead.
        frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) {
            try {
                fallback = res.getDrawable(id, null);
            } catch (Resources.NotFoundException e) {
                fallback = null;
            }
        }
    }

    /** How many times the animation plays; 0 means forever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        if (recycled || playing) {
            return;
        }
        playing = true;
        if (loopCount > 0) {
            handler.post(finishLoops);
        }
    }

    @Override
    public void stop() {
        playing = false;
        handler.removeCallbacks(finishLoops);
    }

    public void pause() {
        stop();
    }

    /** Plays again from the first frame. */
    public void reset() {
        stop();
        start();
    }

    /** Only the first frame exists, so every position shows it. */
    public void seekTo(int position) {
        invalidateSelf();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isRunning() {
        return playing;
    }

    /**
     * This returns at most 1, unlike the library, which reports the real frame count of the GIF.
     */
    public int getNumberOfFrames() {
        return frame != null ? 1 : 0;
    }

    public int getFrameByteCount() {
        return frame != null ? frame.getRowBytes() * frame.getHeight() : 0;
    }

    public void recycle() {
        stop();
        recycled = true;
        if (frame != null) {
            frame.recycle();
        }
    }

    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) {
            return;
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        } else if (fallback != null) {
            fallback.setBounds(getBounds());
            fallback.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        if (frame != null) {
            return frame.getWidth();
        }
        return fallback != null ? fallback.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        if (frame != null) {
            return frame.getHeight();
        }
        return fallback != null ? fallback.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
