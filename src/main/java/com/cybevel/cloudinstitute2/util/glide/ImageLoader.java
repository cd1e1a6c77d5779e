/*
 * Static helpers wrap Glide image loading into ImageViews. Each helper builds a RequestOptions
 * (placeholder, error image, cache strategy, decode format, crop or corner transform) and starts
 * one request. Most helpers swap the caller's context for the application context, so the request
 * is bound to the application rather than to a screen. loadImageWithListener and
 * loadImageWithCallback keep the caller's context and skip loading when isContextAlive reports a
 * destroyed or finishing Activity. downloadAndSaveImage fetches a bitmap synchronously and passes
 * it to saveBitmapToGallery, which writes a JPEG under the public Pictures directory and registers
 * it with the media store.
 */
package com.cybevel.cloudinstitute2.util.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.app.AppContext;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ImageLoader {
    /**
     * Convenience form of loadImageWithListener with no listener: the placeholder doubles as the
     * error image and the caller's context lifecycle is kept.
     */
    public static <T> void loadImage(Context context, T model, ImageView img, int placeholder) {
        loadImageWithListener(context, model, img, placeholder, null);
    }

    /**
     * Loads any Glide model into img with RGB_565 decoding, which uses 2 bytes per pixel instead
     * of ARGB_8888's 4, so a 1000x1000 image takes about 2 MB instead of 4 MB. A null img is
     * ignored.
     */
    public static <T> void loadImageWithListener(Context context, T model, ImageView img, int placeholder, RequestListener<Drawable> listener) {
        if (img == null) {
            return;
        }
        RequestOptions request = new RequestOptions()
                .placeholder(placeholder)
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(placeholder);
        String url = null;
        if (model instanceof String) {
            url = (String) model;
        }
        // Glide.with rejects an Activity that is already destroyed, so a dead screen returns early
        // and starts no request.
        if (!isContextAlive(context)) {
            return;
        }
        // Any exception thrown while building or starting the request is printed and swallowed, so
        // callers never see a load-time crash from here.
        try {
            Glide.with(context)
                    .load(url == null ? model : url)
                    .apply(request)
                    .listener(listener)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void loadImageDefault(Context context, T model, ImageView img) {
        loadImageWithCallback(context, model, img, null);
    }

    /**
     * Decodes the model strictly as an animated GIF, with RESOURCE disk caching and no
     * placeholder. The callback receives the same failure and success events as Glide's own
     * listener.
     */
    public static <T> void loadImageWithCallback(final Context context, T model, final ImageView img, final RequestListener<Drawable> callback) {
        RequestOptions request = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        String url = null;
        if (model instanceof String) {
            url = (String) model;
        }
        if (!isContextAlive(context)) {
            return;
        }
        try {
            Glide.with(context)
                    .asGif()
                    .load(url == null ? model : url)
                    .apply(request)
                    .listener(new RequestListener<GifDrawable>() {
                        // Returning false lets Glide continue its normal failure handling on the
                        // target after the callback has run.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                // The GIF target is cast through Target<?> so it can be handed to
                                // a listener typed for Drawable. GifDrawable is a Drawable, and
                                // the cast is unchecked.
                                callback.onLoadFailed(e, model, (Target<Drawable>) (Target<?>) target, isFirstResource);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The GIF is set on the view here, before the callback runs. Because
                            // the listener returns false, the into(img) target receives it as
                            // well.
                            img.setImageDrawable(resource);
                            if (callback != null) {
                                callback.onResourceReady(resource, model, (Target<Drawable>) (Target<?>) target, dataSource, isFirstResource);
                            }
                            return false;
                        }
                    })
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null counts as dead. A plain Activity is dead when it is finishing, or when it is destroyed
     * on API levels above JELLY_BEAN, where isDestroyed exists. Every other context, including a
     * ContextWrapper around an Activity, is reported alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            // This branch runs only when context is already an Activity, so unwrapActivity returns
            // the same object on its first check.
            Activity activity = unwrapActivity(context);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && activity.isDestroyed()) {
                return false;
            }
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until an Activity is found. Returns
     * null when the chain ends at a context that is neither.
     */
    private static Activity unwrapActivity(@NonNull Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return unwrapActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Produces a circular image through circleCrop, with RESOURCE caching so the cropped result,
     * not the source, is kept on disk. context must be non-null, because getApplicationContext is
     * called on it.
     */
    public static <T> void loadImageCached(Context context, T model, ImageView img, int placeholder) {
        RequestOptions request = new RequestOptions()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(placeholder)
                .dontAnimate()
                .circleCrop();
        // With the application context, the request is no longer paused or cleared by an
        // Activity's lifecycle.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        // Both branches issue the same request; a String model only takes the typed load(String)
        // overload.
        if (model instanceof String) {
            String url = (String) model;
            Glide.with(context)
                    .load(url)
                    .apply(request)
                    .into(img);
        } else {
            Glide.with(context)
                    .load(model)
                    .apply(request)
                    .into(img);
        }
    }

    /**
     * First decodes the model as a full-size ARGB_8888 bitmap only to read its dimensions. The
     * actual display then happens in a second, default-option load of the same model into img.
     */
    public static <T> void loadBitmapScaled(Context context, final T model, final ImageView img, int placeholder) {
        RequestOptions request = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).error(placeholder);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        final Context appContext = context;
        Glide.with(context)
                .asBitmap()
                .load((Object) model)
                .apply(request)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                        setBitmap(resource, transition);
                    }

                    public void setBitmap(@NonNull Bitmap bitmap, @android.support.annotation.Nullable Transition<? super Bitmap> transition) {
                        // Very tall images are shown full width with the view height capped at 4096
                        if (bitmap.getHeight() > 4096) {
                            // For a 1080x6000 bitmap, 6000 exceeds 4096, so the view becomes
                            // MATCH_PARENT wide and 4096 tall before the second load. A view with
                            // no layout params gets a new set with those same values.
                            ViewGroup.LayoutParams params = img.getLayoutParams();
                            if (params == null) {
                                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4096);
                            }
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = 4096;
                            img.setLayoutParams(params);
                            // appContext is captured because the anonymous target cannot read the
                            // reassigned context parameter, which is not effectively final.
                            Glide.with(appContext)
                                    .load((Object) model)
                                    .into(img);
                        } else {
                            Glide.with(appContext)
                                    .load((Object) model)
                                    .into(img);
                        }
                    }
                });
    }

    /**
     * Loads the model as a bitmap with center-crop and placeholder options. It then applies a
     * RoundedCornersTransformation built from the values 10 and 0 via bitmapTransform, with ALL
     * disk caching.
     */
    public static <T> void loadRoundedCorners(Context context, T resource, ImageView img, int placeholder) {
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder)
                .centerCrop();
        RequestOptions transformOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .asBitmap()
                .load(resource)
                .apply(requestOptions)
                .apply(transformOptions)
                .into(img);
    }

    /**
     * Same shape as loadRoundedCorners, but uses Glide's RoundedCorners with a caller-given radius
     * in pixels and accepts only a String URL.
     */
    public static void loadTransformed(Context context, String url, ImageView img, int placeholder, int radius) {
        RoundedCorners transform = new RoundedCorners(radius);
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder)
                .centerCrop();
        RequestOptions transformOptions = RequestOptions.bitmapTransform(transform)
                .error(placeholder);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .apply(transformOptions)
                .into(img);
    }

    /**
     * Rounds only the bottom corners, using 40 dp converted by DensityUtil, and decodes at the
     * given width and height through override. Only transformOptions reaches the request, so that
     * is the source of the placeholder, cache and error settings.
     */
    public static <T> void loadRoundedCornersBottom(Context context, T resource, ImageView img, int placeholder, int width, int height) {
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder)
                .centerCrop();
        RequestOptions transformOptions = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(
                        DensityUtil.dpToPx(40.0F), 0, RoundedCornersTransformation.CornerType.BOTTOM))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .error(placeholder);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .asBitmap()
                .load(resource)
                .apply(transformOptions)
                .into(img);
    }

    /**
     * Plain center-cropped URL load with the placeholder also used as the error image. The type
     * parameter T is not used by the body.
     */
    public static <T> void loadUrlPlaceholder(Context context, String url, int placeholder, ImageView img) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop();
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(img);
    }

    // Blocks until the image has been loaded, so it must not run on the main thread.
    public static boolean downloadAndSaveImage(Context context, final String url) {
        // Whatever context is passed, the next line replaces it with AppContext.getInstance() for
        // both the request and the save.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        context = AppContext.getInstance();
        try {
            // submit(...).get() waits for a full-size decode. Interruption, load failure
            // (ExecutionException) and bad arguments all end in a false return instead of a thrown
            // exception.
            final Bitmap bitmap =
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
            return saveBitmapToGallery(context, bitmap);
        } catch (InterruptedException | ExecutionException | IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the bitmap into a fixed-name folder under the public Pictures directory, then copies
     * it into MediaStore and broadcasts a media scan. Returns true only when all of these steps
     * complete.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        File appDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsoluteFile();
        File folder = new File(appDir, "新建文件夹");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The name is the current time in milliseconds plus .jpg, giving each save its own file
        // within the folder.
        String fileName = System.currentTimeMillis() + ".jpg";
        File imgFile = new File(folder, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            // JPEG at quality 100. A compress that reports failure returns false, and the finally
            // block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                return false;
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path that opened it. A failing close turns the result
            // into false even when compression succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        try {
            // insertImage adds a copy of the file to the media store under fileName as its title.
            // A FileNotFoundException here means the file written above could not be read back.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imgFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // The scan broadcast asks the media scanner to index the saved file path so gallery apps
        // list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgFile.getPath())));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * Routes through loadImage, and so through the liveness check, with the app's generic
     * background drawable as placeholder and error image.
     */
    public static <T> void loadWithDefaultPlaceholder(Context context, T model, ImageView img) {
        loadImage(context, model, img, R.drawable.img_bg);
    }

    /**
     * Circular cached load through loadImageCached, with the default face drawable as placeholder
     * and error image.
     */
    public static <T> void loadWithDfacePlaceholder(Context context, T model, ImageView img) {
        loadImageCached(context, model, img, R.drawable.widget_dface);
    }

    // A user's avatar: the default face until (or unless) it loads.
    public static <T> void loadAvatar(Context context, T model, ImageView img) {
        loadWithDfacePlaceholder(context, model, img);
    }

    /**
     * Same circular cached load as the one-argument overload, but with a caller-chosen
     * placeholder.
     */
    public static <T> void loadAvatar(Context context, T model, ImageView img, int placeholder) {
        loadImageCached(context, model, img, placeholder);
    }

    /**
     * Alias chain: displayAvatar calls loadAvatar, which calls loadWithDfacePlaceholder, which
     * calls loadImageCached.
     */
    public static <T> void displayAvatar(Context context, T model, ImageView img) {
        loadAvatar(context, model, img);
    }

    /**
     * Loads a drawable resource with the caller's context as given: no options, no liveness check
     * and no application-context swap.
     */
    public static void loadResourceId(Context context, int resourceId, ImageView targetView) {
        Glide.with(context).load(resourceId).into(targetView);
    }

    /**
     * Center-cropped load that uses the default face drawable for both placeholder and error,
     * without the circle crop of loadImageCached.
     */
    public static <T> void loadWithPlaceholder(Context context, T model, ImageView img) {
        RequestOptions options = RequestOptions.centerCropTransform()
                .placeholder(R.drawable.widget_dface)
                .error(R.drawable.widget_dface);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .load(model)
                .apply(options)
                .into(img);
    }

    /**
     * Same as loadWithPlaceholder but with a caller-chosen placeholder and error drawable.
     */
    public static <T> void loadWithPlaceholderResource(Context context, T model, ImageView img, int placeholder) {
        RequestOptions options = RequestOptions.centerCropTransform()
                .placeholder(placeholder)
                .error(placeholder);
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .load(model)
                .apply(options)
                .into(img);
    }

    /**
     * Convenience form of loadDrawableWithListener with no listener.
     */
    public static <T> void loadWithListenerFallback(Context context, T model, ImageView img, int placeholder) {
        loadDrawableWithListener(context, model, img, placeholder, null);
    }

    /**
     * Loads the model at its original size with ARGB_8888 decoding and DATA caching, which stores
     * the unmodified source bytes. Delivery goes to a custom target instead of directly into img,
     * and a null img is ignored.
     */
    public static <T> void loadDrawableWithListener(Context context, T model, final ImageView img, int placeholder, RequestListener<Drawable> listener) {
        if (img == null) {
            return;
        }
        RequestOptions request = new RequestOptions()
                .placeholder(placeholder)
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate()
                .error(placeholder);
        String url = null;
        if (model instanceof String) {
            url = (String) model;
        }
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        Glide.with(context)
                .asDrawable()
                .load(model)
                .apply(request)
                .listener(listener)
                .into(new SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @android.support.annotation.Nullable Transition<? super Drawable> transition) {
                        setDrawable(resource, transition);
                    }

                    @Override
                    public void onLoadFailed(@android.support.annotation.Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        img.setImageDrawable(errorDrawable);
                    }

                    // Logs the drawable's intrinsic height and width before setting it, giving the
                    // full-size dimensions that override(SIZE_ORIGINAL) preserves.
                    public void setDrawable(@NonNull Drawable resource, @android.support.annotation.Nullable Transition<? super Drawable> transition) {
                        int h = resource.getIntrinsicHeight();
                        int w = resource.getIntrinsicWidth();
                        LogUtils.logInfo("-------------------intrinsicHeight=" + h);
                        LogUtils.logInfo("-------------------intrinsicWidth=" + w);
                        img.setImageDrawable(resource);
                    }
                });
    }
}
