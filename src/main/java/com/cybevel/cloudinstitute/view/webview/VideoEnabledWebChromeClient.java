/*
 * Moves the view that WebView hands over for full-screen playback into mVideoLayout and back out
 * again, with mVideoFullscreen recording which state is active. onShowCustomView enters;
 * onHideCustomView, onCompletion and onBackPressed all leave through one path, which restores
 * visibility, drops the view and tells WebView through the stored CustomViewCallback. The loading
 * view is shown when WebView asks for it and hidden when a MediaPlayer reports prepared.
 */
package com.cybevel.cloudinstitute.view.webview;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * A WebChromeClient that plays a page's video full screen: the video view goes into the activity's
 * video layout, the normal content (non-video layout) is hidden meanwhile, and the callback is told
 * when full screen starts and ends.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * The three layout views may be null; each use below checks first.
     */
    private final View mNonVideoLayout;
    private final ViewGroup mVideoLayout;
    private final View mLoadingView;
    private final VideoEnabledWebView mWebView;

    private boolean mVideoFullscreen;
    private View mVideoView;
    private CustomViewCallback mVideoViewCallback;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
                                       VideoEnabledWebView webView) {
        mNonVideoLayout = activityNonVideoView;
        mVideoLayout = activityVideoView;
        mLoadingView = loadingView;
        mWebView = webView;
    }

    public boolean isVideoFullscreen() {
        return mVideoFullscreen;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        mToggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Without a video layout there is nowhere to put the view, so full screen is refused at
        // once by telling WebView the custom view is already hidden.
        if (mVideoLayout == null) {
            callback.onCustomViewHidden();
            return;
        }
        mVideoFullscreen = true;
        mVideoView = view;
        mVideoViewCallback = callback;
        if (mNonVideoLayout != null) {
            mNonVideoLayout.setVisibility(View.INVISIBLE);
        }
        // MATCH_PARENT in both directions makes the video fill the video layout.
        mVideoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoLayout.setVisibility(View.VISIBLE);
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; both overloads take the same path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        // Makes hiding idempotent: a back press followed by onCompletion runs the teardown and the
        // toggledFullscreen(false) call only once.
        if (!mVideoFullscreen) {
            return;
        }
        mVideoFullscreen = false;
        if (mVideoLayout != null) {
            mVideoLayout.setVisibility(View.INVISIBLE);
            mVideoLayout.removeView(mVideoView);
        }
        if (mNonVideoLayout != null) {
            mNonVideoLayout.setVisibility(View.VISIBLE);
        }
        if (mVideoViewCallback != null) {
            // Tells WebView its custom view was dismissed, after the layouts are already restored.
            mVideoViewCallback.onCustomViewHidden();
        }
        // Cleared so a later show starts fresh and no stale view or callback is kept.
        mVideoView = null;
        mVideoViewCallback = null;
        if (mToggledFullscreenCallback != null) {
            mToggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The supplied view is made visible before it is returned; onPrepared hides it again.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            return mLoadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false leaves the error unhandled; by MediaPlayer's contract it then calls its
        // completion listener, which, when that is this object, leaves full screen.
        return false;
    }

    /**
     * Leaves full screen if a video is shown; true when the back press was used for that.
     */
    public boolean onBackPressed() {
        if (mVideoFullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    /**
     * Called with true after the video view is added and with false after it is removed.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }
}
