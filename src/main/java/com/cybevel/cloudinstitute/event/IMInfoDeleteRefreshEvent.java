package com.cybevel.cloudinstitute.event;

/**撤销和删除（只自己显示）刷新消息信息
进群，退群（刷新次同一个）在系统通知处理 */

public class IMInfoDeleteRefreshEvent {
    /**构造函数*/
    public IMInfoDeleteRefreshEvent() {

    }
}
