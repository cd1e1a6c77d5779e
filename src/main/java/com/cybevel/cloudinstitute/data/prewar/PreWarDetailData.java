/*
 * Response wrapper whose payload reuses the nested PreWarVideoListData.DataBean.ItemsBean type, so
 * one detail item has the same shape as an entry nested in PreWarVideoListData.
 */
package com.cybevel.cloudinstitute.data.prewar;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class PreWarDetailData extends BaseCodeMsg{

    private PreWarVideoListData.DataBean.ItemsBean data;

    public PreWarVideoListData.DataBean.ItemsBean getData() {
        return data;
    }

    public void setData(PreWarVideoListData.DataBean.ItemsBean data) {
        this.data = data;
    }
}
