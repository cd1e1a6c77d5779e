/*
 * Has no fields, so despite its name it carries no parameters.
 */
package com.cybevel.cloudinstitute.event;

/**历年刷新数据要求传的参数*/

public class OverYearDataEvent {
    public OverYearDataEvent() {
    }
}
