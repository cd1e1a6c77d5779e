package com.cybevel.cloudinstitute.event.category;

/**
 * @Description 当职位选择变化后，通知二级目录类广播出栈
 */
public class CloseSecondCategoryEvent {
}
