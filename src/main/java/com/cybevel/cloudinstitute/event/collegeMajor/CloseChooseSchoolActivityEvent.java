package com.cybevel.cloudinstitute.event.collegeMajor;

/**
 * 关闭选择学校页面
 */

public class CloseChooseSchoolActivityEvent {
}
