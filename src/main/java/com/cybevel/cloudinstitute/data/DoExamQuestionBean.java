/*
 * Response type extending BaseCodeMsg with a single DoExameBean held under data.
 */
package com.cybevel.cloudinstitute.data;

public class DoExamQuestionBean extends BaseCodeMsg {

    private DoExameBean data;

    public DoExameBean getData() {
        return data;
    }
}
