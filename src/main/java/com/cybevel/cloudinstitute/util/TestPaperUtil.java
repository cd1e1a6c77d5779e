/*
 * Classifies a DoExameBean by its id fields. A positive readTestpaper id means there is reading
 * material, and a positive testpaper_ppid marks a composite question. All three testpaper ids
 * positive plus reading material make a complete material question. getTestPaperKeyId and
 * buildTypeName build on these checks to choose the parent id and the display title, and
 * getTypeLabel maps the numeric type to its label.
 */
package com.cybevel.cloudinstitute.util;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameBean.ReadTestPaperBean;

/**
 * @brief 试卷工具类
 */

public class TestPaperUtil {

    /**
     * 获取阅读材料id
     *
     * @param bean
     * @return
     */
    public static int getReadTestPaperId(DoExameBean bean) {
        if (bean == null) {
            return 0;
        }

        ReadTestPaperBean readTestPaperBean = bean.getReadTestpaper();
        // Ids of 0 or below count as absent, so both missing material and a zero id return 0.
        if (readTestPaperBean != null && readTestPaperBean.getId() > 0) {
            return readTestPaperBean.getId();
        }

        return 0;
    }

    /**
     * 是否有阅读材料
     *
     * @param bean
     * @return
     */
    public static boolean hasReadTestPaper(DoExameBean bean) {
        if (bean == null) {
            return false;
        }

        ReadTestPaperBean readTestPaperBean = bean.getReadTestpaper();
        if (readTestPaperBean != null && readTestPaperBean.getId() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 是否是综合题
     *
     * @param bean
     * @return
     */
    public static boolean hasTestpaperPpid(DoExameBean bean) {
        if (bean == null) {
            return false;
        }

        if (bean.getTestpaper_ppid() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 是否是完整的材料题(即有阅读材料+具体题型的子结构)
     *
     * @param bean
     * @return
     */
    public static boolean isCompleteTestPaper(DoExameBean bean) {
        if (bean == null) {
            return false;
        }

        // A zero or negative value in any of the three ids fails this check.
        boolean hasTestPaperSubInfo = bean.getTestpaper_id() > 0 && bean.getTestpaper_pid() > 0 && bean.getTestpaper_ppid() > 0;

        if (hasReadTestPaper(bean) && hasTestPaperSubInfo) {
            return true;
        }

        return false;
    }

    /**
     * 获取父节点id. 如果是材料题套着综合题节点，则取二级节点的id. 如果是综合题，则取一级节点的id
     *
     * @param bean
     * @return
     */
    public static int getTestPaperKeyId(DoExameBean bean) {
        // The complete-material check must come first: a complete question also has ppid > 0 and
        // would otherwise return testpaper_id.
        if (isCompleteTestPaper(bean)) {
            return bean.getTestpaper_pid();
        } else if (hasTestpaperPpid(bean)) {
            return bean.getTestpaper_id();
        }

        return 0;
    }

    /**
     * 处理题型名称显示
     *
     * @param bean
     * @return
     */
    public static String buildTypeName(DoExameBean bean) {
        // bean must be non-null here, since getType_name is called before any check. For example,
        // a complete material question with an empty type_name and type 1 becomes 综合题(单选题). A
        // composite named X with type 2 becomes X(多选题). A composite with an empty name falls
        // through to the last branch and gets only the label.
        String typeName = bean.getType_name();
        if (isCompleteTestPaper(bean)) {//处理材料题
            if (TextUtils.isEmpty(typeName)) {
                typeName = "综合题";
            }
            typeName = typeName + "(" + getTypeLabel(bean) + ")";
        } else if (hasTestpaperPpid(bean) && !TextUtils.isEmpty(typeName)) {//处理综合题
            typeName = typeName + "(" + getTypeLabel(bean) + ")";
        } else if (TextUtils.isEmpty(typeName)) {//处理具体题目
            typeName = getTypeLabel(bean);
        }

        return typeName;
    }

    /**
     * 获取题型文字
     *
     * @param bean
     * @return
     */
    public static String getTypeLabel(DoExameBean bean) {
        // A type outside 1, 2, 3, 4 and 6 keeps the empty string, so buildTypeName can yield an
        // empty name or empty parentheses.
        String typeName = "";
        int type = bean.getType();
        switch (type) {
            case 1:
                typeName = "单选题";
                break;
            case 2:
                typeName = "多选题";
                break;
            case 3:
                typeName = "判断题";
                break;
            case 4:
                typeName = "问答题";
                break;
            case 6:
                typeName = "不定项";
                break;
        }

        return typeName;
    }
}
