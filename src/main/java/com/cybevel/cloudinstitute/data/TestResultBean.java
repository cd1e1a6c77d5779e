package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class TestResultBean extends BaseCodeMsg implements Serializable {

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
