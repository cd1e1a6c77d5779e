/*
 * Response wrapper holding one SmartLearningData; it is Serializable and Cloneable, and a copy
 * made through Object.clone shares the same data object rather than duplicating it.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.io.Serializable;

/**
 * Description      题库测试题跳转外部中间js页面封装数据
 */
public class SmartLearningBean extends BaseCodeMsg implements Serializable, Cloneable {
    private SmartLearningData data;

    public SmartLearningData getData() {
        return data;
    }
    public void setData(SmartLearningData data) {
        this.data = data;
    }
}
