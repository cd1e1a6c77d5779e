/*
 * Tracks whether the audio float window's close button is showing, and links scrollable views to
 * that window. When a bound view scrolls down it posts an AudioPlayBottomEvent with false, and
 * when it scrolls up it posts one with true; each event carries the host activity's simple class
 * name. Every bindScrollListener overload attaches only when the view's context is a BaseActivity
 * with isShowAudioFloatWindow set. bindActivityScroll and bindFragmentScroll use the RecyclerView
 * of list-based screens, or else search the view tree breadth-first for the first supported
 * scrolling view. Close state lives in two places: the in-memory closeButtonStatus string and a
 * boolean stored through SpUtils under "CLOSE_BUTTON_STATUS".
 */
package com.cybevel.cloudinstitute.util.audio;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.event.audio.AudioPlayBottomEvent;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.util.ScrollDirectionListener;
import com.cybevel.cloudinstitute.view.AudioScrollView;
import com.cybevel.cloudinstitute.view.ProgressWebView;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.lee.pullrefresh.ui.AudioListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayDeque;

public class AudioFloatWindowUtil {
    /**
     * The value is null until setClosed or setOpen runs. isClosed and isOpen both treat null as
     * open, so before either setter is called isOpen is true and isClosed is false.
     */
    public static String closeButtonStatus;

    /**
     * 检测 浮窗关闭按钮是不是隐藏的
     */
    public static boolean isClosed() {
        return closeButtonStatus != null && closeButtonStatus.equals("close");
    }

    /**
     * 检测 浮窗关闭按钮是不是显示的
     * 两种情况 1是未关闭的情况 2 是从无到有的情况
     */
    public static boolean isOpen() {
        return closeButtonStatus == null || closeButtonStatus.equals("open");
    }

    public static void setClosed() {
        closeButtonStatus = "close";
    }

    public static void setOpen() {
        closeButtonStatus = "open";
    }

    /**
     * 给指定的RecyclerView绑定滑动事件
     */
    public static void bindScrollListener(RecyclerView recyclerView) {
        // findFloatActivity gives null for any view whose context is not a float-window
        // BaseActivity, and then no listener is added.
        final BaseActivity activity = findFloatActivity(recyclerView);
        if (activity == null) return;

        recyclerView.addOnScrollListener(new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                super.onScrollDown();
                // Scrolling down maps to false and scrolling up maps to true. The activity's
                // simple class name identifies the screen that posted the event.
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), false));
            }

            @Override
            public void onScrollUp() {
                super.onScrollUp();
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), true));
            }
        });
    }


    /**
     * 给指定的WebView绑定滑动时间
     */
    public static void bindScrollListener(ProgressWebView webView) {
        final BaseActivity activity = findFloatActivity(webView);
        if (activity == null) return;

        // isScrollingDown true posts false, the same mapping as the RecyclerView binding.
        webView.setOnScrollUpDownListener(isScrollingDown -> {
            if (isScrollingDown) {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), false));
            } else {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), true));
            }
        });
    }

    /**
     * 绑定AudioScrollView
     */
    public static void bindScrollListener(AudioScrollView scrollView) {
        final BaseActivity activity = findFloatActivity(scrollView);
        if(activity == null) {
            return;
        }
        scrollView.setOnScrollUpDownListener((isScrollingDown) -> {
            if(isScrollingDown) {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(),false));
            }else {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(),true));
            }
        });

    }


    /**
     * Same binding and mapping, for AudioListView.
     */
    public static void bindScrollListener(AudioListView listView) {
        final BaseActivity activity = findFloatActivity(listView);
        if (activity == null) return;

        listView.setOnScrollUpDownListener((isScrollingDown) -> {
            if (isScrollingDown) {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), false));
            } else {
                EventBus.getDefault().post(new AudioPlayBottomEvent(activity.getClass().getSimpleName(), true));
            }
        });
    }

    private static BaseActivity findFloatActivity(View view) {
        if (view == null) return null;

        Context context = view.getContext();
        if (!(context instanceof Context)) {
            return null;
        }

        // The context must itself be a BaseActivity instance. A context that only wraps an
        // activity fails the check and yields null.
        if (context instanceof BaseActivity && ((BaseActivity) context).isShowAudioFloatWindow) {
            BaseActivity activity = (BaseActivity) context;
            return activity;
        }

        return null;
    }

    public static void bindActivityScroll(BaseActivity activity) {
        // No isShowAudioFloatWindow check is needed here, because each bindScrollListener overload
        // rejects activities without it.
        if (activity instanceof BaseSmartRefreshActivity) {
            RecyclerView recyclerView = ((BaseSmartRefreshActivity) activity).getRecyclerView();
            bindScrollListener(recyclerView);
        } else {
            View decor = activity.getWindow().getDecorView();
            bindViewScroll(decor);
        }
    }

    public static void bindFragmentScroll(BaseFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // The host activity's flag is checked up front, before any view search runs.
        if (activity == null || !(activity instanceof BaseActivity) || !((BaseActivity) activity).isShowAudioFloatWindow) {
            return;
        }

        if (fragment instanceof BaseListFragment) {
            RecyclerView recyclerView = ((BaseListFragment) fragment).getRecyclerView();
            bindScrollListener(recyclerView);
        } else {
            // Call this only after the fragment's view exists. bindViewScroll hands this view to
            // ArrayDeque.addLast, which throws on null.
            View decor = fragment.getView();
            bindViewScroll(decor);
        }
    }

    // Breadth-first search for the first scrollable view to bind
    private static void bindViewScroll(View container) {
        ArrayDeque deque = new ArrayDeque();
        deque.addLast(container);
        while (!deque.isEmpty()) {
            // The head is read without removal and removed only at the end of the pass by
            // pollFirst, after its children are queued.
            View temp = (View) deque.getFirst();
            if (temp instanceof ViewGroup) {
                // Each supported type is tested only inside the ViewGroup branch, so a view must
                // be a ViewGroup to match. The first match returns, so nothing else in the tree is
                // bound.
                if (temp instanceof RecyclerView) {
                    bindScrollListener((RecyclerView) temp);
                    return;
                }
                if (temp instanceof AudioScrollView) {
                    bindScrollListener((AudioScrollView) temp);
                    return;
                }

                if (temp instanceof ProgressWebView) {
                    bindScrollListener((ProgressWebView) temp);
                    return;
                }

                if (temp instanceof AudioListView) {
                    bindScrollListener((AudioListView) temp);
                    return;
                }

                ViewGroup viewGroup = (ViewGroup) temp;
                int childNum = viewGroup.getChildCount();
                // Children are appended in index order, so a shallower supported view wins over a
                // deeper one. For example, a ProgressWebView at depth 2 is bound before a
                // RecyclerView at depth 3.
                for (int i = 0; i < childNum; ++i) {
                    deque.addLast(viewGroup.getChildAt(i));
                }
            } else if (temp instanceof View) {

            }

            // This removes the view just handled, so the loop ends once every level has been
            // queued and visited.
            deque.pollFirst();
        }
    }

    /**
     * Stops the audio (as AudioPlayer.stopAllPlayback) before a video plays; closed is kept as
     * the close-button state.
     */
    public static void stopPlay(Context context, boolean closed) {
        // stopAllPlayback stores true under "CLOSE_BUTTON_STATUS". The next call overwrites that
        // stored value, so the stored value ends equal to closed.
        AudioPlayer.getInstance().stopAllPlayback();
        setCloseButtonStatus(context, closed);
    }

    /**
     * Hides the float window on every screen.
     */
    public static void hideWindow() {
        setClosed();
        EventBus.getDefault().post(new AudioPlayBottomEvent("all", true));
    }

    /**
     * Returns true for any activity that is not a MainActivity, including null.
     */
    public static boolean isNotMainActivity(Activity activity) {
        return !(activity instanceof MainActivity);
    }

    /**
     * 设置浮窗关闭按钮存在
     */
    public static void setCloseButtonStatus(Context context, boolean exist) {
        SpUtils.putBoolean(context, "CLOSE_BUTTON_STATUS", exist);
    }

    public static boolean getCloseButtonStatus(Context context) {
        // Defaults to true when nothing has been stored yet.
        return SpUtils.getBoolean(context, "CLOSE_BUTTON_STATUS", true);
    }
}
