/*
 * Marker with no state; the constructor simply calls super().
 */
package com.cybevel.cloudinstitute.event.questionbank;

/**
 * @Description 当付费类目掌握管理后
 */
public class QuestionBankItemGraspEvent {
    public QuestionBankItemGraspEvent(){
        super();
    }
}
