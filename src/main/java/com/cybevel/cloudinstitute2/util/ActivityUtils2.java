/*
 * Answers questions about Android activities. It checks whether a Context that is an Activity is
 * neither finishing nor destroyed. From the ActivityManager's running-task list, it checks whether
 * the top task shows the context's own class, or whether a task has a given activity class at its
 * root.
 */
package com.cybevel.cloudinstitute2.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.List;

/**
 * 关于Activity的工具类
 */
public class ActivityUtils2 {

	/**
	 * Activity是否仍然存活（未在关闭中且未销毁）
	 *
	 * @param ctx
	 *            为 null 时返回 false；非 Activity 类型时返回 true
	 */
	public static boolean isActivityAlive(Context ctx) {
		if (ctx == null) return false;
		boolean isActivity = ctx instanceof Activity;
		if (isActivity && ((Activity) ctx).isFinishing()) {
			return false; // Activity 不存在了
		}
		// isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
		if (Build.VERSION.SDK_INT >= 17 && isActivity && ((Activity) ctx).isDestroyed()) {
			return false;
		}
		return true;
	}

	public static boolean isAlive(Context ctx) {
		return isActivityAlive(ctx);
	}

	public static boolean isContextAlive(Context ctx) {
		return isActivityAlive(ctx);
	}

	// 程序是在前台还是后台
	public static boolean isAppForeground(Context context) {
		// 判断app是否在后台运行
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the newest task is read, and its top activity's class name must equal the context's
		// own class name.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		if (!runningTaskInfos.isEmpty()) {
			if (runningTaskInfos.get(0).topActivity.getClassName()
					.equals(context.getClass().getName())) {
				LogUtils.logInfo("前台");
				return true;
			}
			LogUtils.logInfo("后台");
		}
		return false;
	}

	// 判断一个 Activity 是否正在运行
	public static boolean isActivityRunning(@NonNull Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		// A null component means the class does not resolve to an activity, which gives false.
		// Otherwise the root activity of up to ten tasks is compared, so an activity stacked above
		// another root is not counted.
		ComponentName component = intent.resolveActivity(context.getPackageManager());
		if (component != null) {
			ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			Iterator<ActivityManager.RunningTaskInfo> iterator = mActivityManager.getRunningTasks(10).iterator();
			while (iterator.hasNext()) {
				if (iterator.next().baseActivity.equals(component)) {
					return true;
				}
			}
		}
		return false;
	}
}
