/*
 * Response wrapper whose payload is a list of ProductLessonUseCouponData; the list is stored as
 * given, so it may be null or empty.
 */
package com.cybevel.cloudinstitute.data.productlesson;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class ProductLessonUseCouponBean extends BaseCodeMsg{
    private List<ProductLessonUseCouponData> data;

    public List<ProductLessonUseCouponData> getData() {
        return data;
    }

    public void setData(List<ProductLessonUseCouponData> data) {
        this.data = data;
    }
}
