package com.cybevel.cloudinstitute.data.questionbank;

/**
 * 描述：题库--答题--知识点弹出框实体
 */
public class QuestionBankPopWindowData {
}
