/*
 * Wraps one DoExameBean, which is null until setDoExameBean is called, so getDoExameBean may
 * return null.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**保存数据bean实体*/

public class AnswerSaveBeanEvent {
    private DoExameBean doExameBean;

    public DoExameBean getDoExameBean() {
        return doExameBean;
    }

    public void setDoExameBean(DoExameBean doExameBean) {
        this.doExameBean = doExameBean;
    }
}
