/*
 * Fixed lookup tables for user grades, privilege icons and playback speeds.
 */
package com.cybevel.cloudinstitute.config;

import com.cybevel.cloudinstitute.R;

public class GradeInfo {
    /**
     * Eight level names, index-aligned with the eight entries of gradeIcons, so one level index
     * picks both; for example index 3 gives 学霸 and grade_new_icon4.
     */
    public static final String[] levelNames = new String[]{"新人", "学员", "学咖", "学霸", "达人", "顾问", "专家", "智库"};
    public static final int[] gradeIcons = new int[]{
            R.drawable.grade_new_icon1,//新人
            R.drawable.grade_new_icon2,//学员
            R.drawable.grade_new_icon3,//学咖
            R.drawable.grade_new_icon4,//学霸
            R.drawable.grade_new_icon5,//达人
            R.drawable.grade_new_icon6,//顾问
            R.drawable.grade_new_icon7,//专家
            R.drawable.grade_new_icon8,//智库
    };
    /**
     * This set and privilegeIconsSet2 hold seven icons each, so indexes 0 to 6 are valid in
     * either.
     */
    public static final int[] privilegeIconsSet1 = new int[]{
            R.drawable.icon_privilege98,
            R.drawable.icon_privilege97,
            R.drawable.icon_privilege96,
            R.drawable.icon_privilege95,
            R.drawable.icon_privilege94,
            R.drawable.icon_privilege93,
            R.drawable.icon_privilege92,
    };
    public static final int[] privilegeIconsSet2 = new int[]{
            R.drawable.icon_privilege12,
            R.drawable.icon_privilege13,
            R.drawable.icon_privilege14,
            R.drawable.icon_privilege15,
            R.drawable.icon_privilege16,
            R.drawable.icon_privilege17,
            R.drawable.icon_privilege18,
    };
    /**
     * Four speed factors from 1.0 to 2.0; valid indexes are 0 to 3.
     */
    public static final float[] playbackSpeeds = new float[]{
            1.0f, 1.25f, 1.5f, 2.0f,
    };
}
