/*
 * Extends BaseCodeMsg with an errorCategoryList and a result holding right, error and not counts
 * and a float right_rate, all read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class SmartLearningPostBean extends BaseCodeMsg {

    private List<ErrorCategory> errorCategoryList;
    private ResultBean result;

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Inside this class the name ResultBean means this nested type, which shadows the package's
     * top-level ResultBean; reaching the other one here needs its qualified name.
     */
    public static class ResultBean implements Serializable {

        private int error_count;
        private int not_count;
        private int right_count;
        private float right_rate;

        public int getError_count() {
            return error_count;
        }

        public int getNot_count() {
            return not_count;
        }

        public int getRight_count() {
            return right_count;
        }

        public float getRight_rate() {
            return right_rate;
        }
    }
}
