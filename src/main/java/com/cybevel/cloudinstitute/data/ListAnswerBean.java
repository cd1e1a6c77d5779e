/*
 * Carries a time-used count beside BaseCodeMsg's fields, and declares AnswerListBean for
 * per-question answers that callers fill through setters.
 */
package com.cybevel.cloudinstitute.data;

public class ListAnswerBean extends BaseCodeMsg {

    private int useTime;

    public int getUseTime() {
        return useTime;
    }

    public static class AnswerListBean {

        private String answer;
        /**
         * Kept apart from answer; this class never copies one into the other or compares them.
         */
        private String localAnswer;
        private int question_id;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getLocalAnswer() {
            return localAnswer;
        }

        public void setLocalAnswer(String localAnswer) {
            this.localAnswer = localAnswer;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }
    }
}
