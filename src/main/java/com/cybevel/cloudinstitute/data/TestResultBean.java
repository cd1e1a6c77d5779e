/*
 * Extends BaseCodeMsg with a Result, a questionList and an errorCategoryList; it matches
 * ResultBean minus testitems_name, isShowRightCount and todayRightCount.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TestResultBean extends BaseCodeMsg {

    private List<ErrorCategory> errorCategoryList;
    private List<Question> questionList;
    private Result result;

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public Result getResult() {
        return result;
    }
}
