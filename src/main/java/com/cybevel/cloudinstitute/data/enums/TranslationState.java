/*
 * Three states with ordinals 0, 1 and 2 in declared order.
 */
package com.cybevel.cloudinstitute.data.enums;

public enum TranslationState {

    START, CENTER, END
}
