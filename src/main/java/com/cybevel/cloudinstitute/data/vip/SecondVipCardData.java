package com.cybevel.cloudinstitute.data.vip;

/**
 * 说明：    二级课数据
 */

public class SecondVipCardData {

}
