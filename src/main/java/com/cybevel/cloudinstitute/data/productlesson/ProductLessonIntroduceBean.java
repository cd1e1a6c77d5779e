/*
 * Response wrapper that extends BaseCodeMsg with a single ProductLessonIntroduceData payload,
 * which the setter stores and the getter returns as the same reference without copying.
 */
package com.cybevel.cloudinstitute.data.productlesson;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * Description  产品课介绍 封装数据
 */
public class ProductLessonIntroduceBean extends BaseCodeMsg {
    private ProductLessonIntroduceData data;

    public ProductLessonIntroduceData getData() {
        return data;
    }

    public void setData(ProductLessonIntroduceData data) {
        this.data = data;
    }
}
