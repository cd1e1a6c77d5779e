package com.cybevel.cloudinstitute.event.category;

/**
 * @Description 选择useclass后，通知多级目录类广播出栈
 */

public class SelectedThirdCategoryEvent {

}
