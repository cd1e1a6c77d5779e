/*
 * Field-less marker with an empty public constructor.
 */
package com.cybevel.cloudinstitute.event.questionbank;

public class QuestionBankFinishFreshEvent {

    public QuestionBankFinishFreshEvent() {

    }
}
