package com.cybevel.cloudinstitute.event.category;

/**
 * @Description 当省市等一级目录变化后，通知一二级目录类广播出栈
 */
public class CloseFirstCategoryEvent {
}
