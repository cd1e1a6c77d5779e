package com.cybevel.yidian.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.category.GSECategoryActivity;
import com.cybevel.cloudinstitute2.util.SpUtils;

/**
 * Where the app goes after the splash (or its ad page): the exam category choice until one has
 * been made (GSECategoryActivity sets "CATEGORY_SELECTED"), the home screen after that.
 */
public class LaunchHelper {

    /**
     * @param toMain go to the home screen whatever was chosen (leaving the category choice)
     */
    public static void startNextPage(Context context, boolean toMain) {
        boolean chosen = SpUtils.getBoolean(context, "CATEGORY_SELECTED", false)
                && BaseApplication.getInstance().getSecondCategoryId() > 0;
        Intent intent = new Intent(context, toMain || chosen ? MainActivity.class : GSECategoryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, boolean toMain) {
        startNextPage(context, toMain);
    }
}
