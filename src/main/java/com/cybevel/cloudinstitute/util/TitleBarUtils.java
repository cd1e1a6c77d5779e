/*
 * Wraps a screen's content view in a new full-size FrameLayout together with a title bar, and
 * returns that FrameLayout as the screen's root. The bar is either a TitleBar widget built in code
 * or a layout inflated from resources. FrameLayout draws children in the order they are added, so
 * each wrapper sets the stacking in one of two ways. Adding the content first lets the bar overlay
 * it, while offsetting the content by a top margin avoids any overlap. Most inflated bars hold a
 * strip sized by getStatusBarHeight so their controls sit below the system status bar, and
 * findTitleBar later locates a bar by its view id.
 */
package com.cybevel.cloudinstitute.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

/**
 * 标题栏工具类
 * 
 */
public class TitleBarUtils {
	/**
	 * Holds the layTransroot view while a wrapWithTransparentStatusBar call runs, and is cleared
	 * before that call returns. clearTransparentRootBackground acts on this one.
	 */
	private static View transparentRootView;

	/**
	 * 用标题栏包装视图
	 * 
	 * @param view
	 *            根视图
	 * @return 包装后的根视图
	 */
	public static View wrapWithTitleBar(View view) {
		Context context = view.getContext();

		FrameLayout rootView = new FrameLayout(context);
		// fitsSystemWindows lets the system pad this root by the system window insets, so both bar
		// and content begin below the status bar.
		rootView.setFitsSystemWindows(true);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TitleBar titleBar = new TitleBar(context);
		rootView.addView(titleBar, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The content starts exactly one title bar height down, so a title_bar_height of 144 px
		// puts its top edge at 144 px and the two never overlap.
		layoutParams.topMargin = getTitleBarHeight(context);
		rootView.addView(view, layoutParams);
		return rootView;
	}

	/**
	 * 用浮于状态栏之上的标题栏包装视图
	 *
	 * @param view
	 *            根视图
	 * @return 包装后的根视图
	 */
	public static View wrapWithOverlayTitleBar(View view) {
		Context context = view.getContext();

		FrameLayout rootView = new FrameLayout(context);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The content is added first and fills the root, so the bar added afterwards draws on top
		// of it.
		rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TitleBar titleBar = new TitleBar(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Only the bar is offset by the status bar height, so the content runs under the status
		// bar while the bar sits just below it.
		layoutParams.topMargin = getStatusBarHeight(context);
		rootView.addView(titleBar, layoutParams);

		return rootView;
	}

	/**
	 * 添加带有图片的状态栏(透明状态栏)
	 * 
	 * @param view
	 *            根视图
	 * @return 包装后的根视图
	 */
	public static View wrapWithTransparentStatusBar(View view) {
		Context context = view.getContext();

		FrameLayout rootView = new FrameLayout(context);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Here the content is offset instead, starting below the status bar height, and the
		// inflated strip is laid over the top.
		layoutParams.topMargin = getStatusBarHeight(context);
		rootView.addView(view, layoutParams);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the layout root's XML layout params, which is why
		// explicit params are given when it is added below.
		View childView = inflater.inflate(R.layout.view_status_bar_view, null);
		transparentRootView = childView.findViewById(R.id.layTransroot);

		View statusBar = childView.findViewById(R.id.viewStatusBarNew);
		// The strip is shown and sized to the status bar height on every API level, without the
		// KITKAT check the other inflated wrappers use.
		statusBar.setVisibility(View.VISIBLE);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context)));

        if (shouldClearBackground()) {
            clearTransparentRootBackground();
        }
        transparentRootView = null;

		// Added last with wrap-content height, so the strip draws above the content where the two
		// meet.
		rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		return rootView;
	}

    private static boolean shouldClearBackground() {
        return false;
    }

    private static void clearTransparentRootBackground() {
        transparentRootView.setBackgroundDrawable(null);
    }

    /**
     * 用vip详情的标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithVipDetailTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This wrapper and the inflated ones after it share one pattern: the content fills the
        // root, and the bar, added after it, overlays its top.
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_vip_detail_titlebar, null);
        // Each layout names its status-bar strip with its own id. If that id is missing from the
        // inflated layout, findViewById returns null and the calls below throw.
        View statusBar = childView.findViewById(R.id.viewVipDetailStatusBar);

        // From KITKAT on, the strip is visible and as tall as the status bar. Below KITKAT it is
        // GONE, so the bar's own content starts at the top edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            // These LinearLayout.LayoutParams assume the strip's parent in the layout is a
            // LinearLayout.
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    /**
     * 用activity里一些页面的标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithActivityTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_activity_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewVipDetailStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    /**
     * 用报错页面的标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithReportErrorTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_report_error_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewReportErrorStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    /**
     * 用产品课标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithProductLessonTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_product_lesson_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewTestResultStatusBar);
        ImageView imgBack = (ImageView) childView.findViewById(R.id.imgBack);
        // Only this wrapper tints the back arrow, painting it R.color.black through a color filter
        // whatever the icon's own colors are.
        imgBack.setColorFilter(UiUtils.getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }


    /**
     * 用团购标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithGroupBuyingTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_group_buying_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewTestResultStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }


    /**
     * 用答题结果页标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithTestResultsTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_test_results_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewTestResultStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    /**
     * 用tab中心标题栏包装视图
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithTabCenterTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_tab_center_titlebar, null);
        View statusBar = childView.findViewById(R.id.viewStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return rootView;
    }

    /**
     * 用全屏模式的标题栏包装视图--原来的标题布局
     *
     * @param view
     *            根视图
     * @return 包装后的根视图
     */
    public static View wrapWithFullScreenOldTitleBar(View view) {
        Context context = view.getContext();

        FrameLayout rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);
        View childView = inflater.inflate(R.layout.view_titlebar_full_screen_old, null);
        View statusBar = childView.findViewById(R.id.viewStatusBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context)));
        } else {
            statusBar.setVisibility(View.GONE);
        }


        // This bar layout is added with MATCH_PARENT height, unlike the wrap-content bars above,
        // so it spans the whole root over the content.
        rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        inflater = LayoutInflater.from(context);
        // A second inflation adds a bottom shadow view. It is added last, so it draws above both
        // the content and the bar.
        childView = inflater.inflate(R.layout.view_shadow_bottom, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The shadow sits the status bar height plus 41 dp from the top. For example, a 72 px
        // status bar and dpToPx(41) = 123 px place it at 195 px.
        layoutParams.topMargin = getStatusBarHeight(context) + DensityUtil.dpToPx(41.0F);

        rootView.addView(childView, layoutParams);
        return rootView;
    }
	/**
	 * 用全屏模式的标题栏包装视图
	 * 
	 * @param view
	 *            根视图
	 * @return 包装后的根视图
	 */
	public static View wrapWithFullScreenTitleBar(View view) {
		Context context = view.getContext();

		FrameLayout rootView = new FrameLayout(context);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rootView.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LayoutInflater inflater = LayoutInflater.from(context);
		View childView = inflater.inflate(R.layout.view_titlebar_full_screen, null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// From KITKAT on, the back-area view is as tall as the title bar plus the status bar,
			// so 144 + 72 gives 216 px. Below KITKAT it keeps its XML height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    getTitleBarHeight(context) + getStatusBarHeight(context));
			childView.findViewById(R.id.linearTitleBarBack).setLayoutParams(params);

		}

		rootView.addView(childView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


		inflater = LayoutInflater.from(context);
		childView = inflater.inflate(R.layout.view_shadow_bottom, null);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Same offset as in wrapWithFullScreenOldTitleBar, the status bar height plus 41 dp,
		// applied on every API level.
		layoutParams.topMargin = getStatusBarHeight(context) + DensityUtil.dpToPx(41.0F);

		rootView.addView(childView, layoutParams);
		return rootView;
	}

	/**
	 * 从activity获取标题栏
	 * 
	 * @param activity
	 *            活动
	 * @return 标题栏
	 */
	public static TitleBar getTitleBar(Activity activity) {
		// The decor view is the window's top view, so the search covers the whole window,
		// including any wrapper built by this class.
		View view = activity.getWindow().getDecorView();
		return findTitleBar(view);
	}

	/**
	 * 从视图中查找标题栏
	 * 
	 * @param view
	 *            视图
	 * @return 标题栏
	 */
	public static TitleBar findTitleBar(View view) {
		if (view == null) {
			return null;
		}
		// Returns null when no view has id_title_bar. A view with that id that is not a TitleBar
		// makes the cast throw ClassCastException.
		return (TitleBar) view.findViewById(R.id.id_title_bar);
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform's own status_bar_height dimension by name at run time.
		// getIdentifier returns 0 when it does not exist, which leaves the height at 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			// Resolves the dimension to whole pixels for the current display density.
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 获取标题栏高度
	 */
	public static int getTitleBarHeight(Context context) {
		// getDimensionPixelOffset truncates the scaled value toward zero, so 48.7 px becomes 48.
		return context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
	}
}
