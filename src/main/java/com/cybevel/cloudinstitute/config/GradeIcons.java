package com.cybevel.cloudinstitute.config;

/**
 * The level icons under the names the views read; all are GradeInfo.gradeIcons.
 */
public class GradeIcons {
    public static final int[] LEVEL_ICONS = GradeInfo.gradeIcons;
    public static final int[] icons = GradeInfo.gradeIcons;
    public static final int[] levelIcons = GradeInfo.gradeIcons;

    /** The level's icon; a level past the table gets its last icon. */
    public static int forLevel(int level) {
        return LEVEL_ICONS[Math.min(level, LEVEL_ICONS.length - 1)];
    }
}
