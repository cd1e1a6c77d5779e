/*
 * Response wrapper that adds one ProductLessonListData payload to BaseCodeMsg, passed in and out
 * by reference with no copying or checks.
 */
package com.cybevel.cloudinstitute.data.productlesson;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * Description  产品课列表 封装数据
 */
public class ProductLessonListBean extends BaseCodeMsg {
    private ProductLessonListData data;

    public ProductLessonListData getData() {
        return data;
    }

    public void setData(ProductLessonListData data) {
        this.data = data;
    }
}
