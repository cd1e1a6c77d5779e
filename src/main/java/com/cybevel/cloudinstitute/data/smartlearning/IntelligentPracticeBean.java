/*
 * Response wrapper that carries its questions as a list of DoExameBean in a field named list
 * rather than data, unlike its sibling wrappers; the list is kept by reference.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DoExameBean;

import java.util.List;

/**
 * Description      智能做题  ---- 封装数据
 */
public class IntelligentPracticeBean extends BaseCodeMsg {
    private List<DoExameBean> list;

    public List<DoExameBean> getList() {
        return list;
    }

    public void setList(List<DoExameBean> list) {
        this.list = list;
    }

}
