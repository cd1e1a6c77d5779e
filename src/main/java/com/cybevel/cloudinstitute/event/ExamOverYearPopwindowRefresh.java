/*
 * Carries a selected OverYearPopWindowData.TypeListBean with an isTestType flag, both fixed at
 * construction because no setters exist.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.OverYearPopWindowData;

/**刷新考试和历年真题子页面*/

public class ExamOverYearPopwindowRefresh {
    private boolean isTestType;
    private OverYearPopWindowData.TypeListBean typeListBean;

    /**
     * Private, so code outside this class must use the two-argument constructor and always supply
     * both values.
     */
    private ExamOverYearPopwindowRefresh() {

    }

    public ExamOverYearPopwindowRefresh(OverYearPopWindowData.TypeListBean listBean,boolean isTestType) {
        this.isTestType = isTestType;
        this.typeListBean = listBean;
    }

    public boolean isTestType() {
        return isTestType;
    }

    public OverYearPopWindowData.TypeListBean getTypeListBean() {
        return typeListBean;
    }


}
