package com.cybevel.cloudinstitute.util.img_preview;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of one or more images (ZoomPreviewPicture), starting from the thumbnails
 * the user tapped.
 */
public class ImagePreviewHelper {

    /**
     * One preview entry per path, in order.
     */
    public static ArrayList<UserViewInfo> toUserViewInfos(List<String> paths) {
        ArrayList<UserViewInfo> infos = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                infos.add(new UserViewInfo(path));
            }
        }
        return infos;
    }

    public static ArrayList<UserViewInfo> toViewInfoList(List<String> paths) {
        return toUserViewInfos(paths);
    }

    public static ArrayList<UserViewInfo> buildViewInfos(List<String> paths) {
        return toUserViewInfos(paths);
    }

    private static Rect boundsOf(View view) {
        Rect bounds = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(bounds);
        }
        return bounds;
    }

    /**
     * Gives each entry the screen bounds of its thumbnail (view imageViewId in the list row of
     * the same position; the first row shown is firstVisiblePosition), so the preview opens from
     * there. Entries whose row is off screen get empty bounds.
     */
    public static void computeBounds(LinearLayoutManager manager, List<UserViewInfo> infos, int firstVisiblePosition, int imageViewId) {
        for (int i = 0; i < infos.size(); i++) {
            View row = manager.getChildAt(i - firstVisiblePosition);
            View image = row == null ? null : row.findViewById(imageViewId);
            infos.get(i).setBounds(boundsOf(image));
        }
    }

    /**
     * Previews infos from entry index; views are their thumbnails, in the same order.
     */
    public static void showPreview(Activity activity, List<UserViewInfo> infos, List<? extends View> views, int index) {
        if (activity == null || infos == null || infos.isEmpty()) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            infos.get(i).setBounds(boundsOf(views != null && i < views.size() ? views.get(i) : null));
        }
        startPreview(activity, infos, index);
    }

    public static void showPreview(Fragment fragment, List<UserViewInfo> infos, List<? extends View> views, int index) {
        showPreview(fragment.getActivity(), infos, views, index);
    }

    /**
     * Previews the one image url whose thumbnail is view.
     */
    public static void showPreview(Activity activity, String url, View view) {
        ArrayList<UserViewInfo> infos = new ArrayList<>();
        infos.add(new UserViewInfo(url));
        ArrayList<View> views = new ArrayList<>();
        views.add(view);
        showPreview(activity, infos, views, 0);
    }

    public static void showPreview(Fragment fragment, String url, View view) {
        showPreview(fragment.getActivity(), url, view);
    }

    public static void show(Activity activity, List<UserViewInfo> infos, List<? extends View> views, int index) {
        showPreview(activity, infos, views, index);
    }

    public static void show(Fragment fragment, List<UserViewInfo> infos, List<? extends View> views, int index) {
        showPreview(fragment, infos, views, index);
    }

    public static void show(Activity activity, String url, View view) {
        showPreview(activity, url, view);
    }

    public static void preview(Activity activity, String url, View view) {
        showPreview(activity, url, view);
    }

    public static void showSingle(Activity activity, String url, View view) {
        showPreview(activity, url, view);
    }

    /**
     * Previews infos (bounds already set) from entry index.
     */
    public static void startPreview(Activity activity, List<UserViewInfo> infos, int index) {
        if (activity == null || infos == null || infos.isEmpty()) {
            return;
        }
        GPreviewBuilder.from(activity)
                .setData(infos)
                .setCurrentIndex(index)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    public static void showList(Activity activity, List<UserViewInfo> infos, int index) {
        startPreview(activity, infos, index);
    }
}
