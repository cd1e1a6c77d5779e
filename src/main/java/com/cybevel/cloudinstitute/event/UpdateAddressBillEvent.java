/*
 * Has no fields, so the chosen address or invoice is not carried.
 */
package com.cybevel.cloudinstitute.event;

/**选择地址或发票成功之后更新提交订单页面*/

public class UpdateAddressBillEvent {
    public UpdateAddressBillEvent() {
    }
}
