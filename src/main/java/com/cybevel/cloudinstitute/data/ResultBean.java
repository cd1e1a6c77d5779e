/*
 * Extends BaseCodeMsg with a Result, its questionList, an errorCategoryList, a testitems_name and
 * two ints, isShowRightCount and todayRightCount. All are read-only here; the lists come back as
 * stored, and null when unset.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ResultBean extends BaseCodeMsg {

    private List<ErrorCategory> errorCategoryList;
    private int isShowRightCount;
    private List<Question> questionList;
    private Result result;
    private String testitems_name;
    private int todayRightCount;

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public int getIsShowRightCount() {
        return isShowRightCount;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public Result getResult() {
        return result;
    }

    public String getTestitems_name() {
        return testitems_name;
    }

    public int getTodayRightCount() {
        return todayRightCount;
    }
}
