/*
 * Models a response whose single DataBean payload is added to what BaseCodeMsg already carries.
 * DataBean groups int counts and scores, an overall double accuracy and three exam-paper
 * summaries. The three summary classes share one shape, a total count, a done count and an
 * accuracy string, yet are separate types, so a method written for one cannot accept another and
 * any field change must be repeated in each. Everything is plain storage: unset ints read as 0 and
 * unset objects as null, so a missing value and a real 0 look the same.
 */
package com.cybevel.cloudinstitute.data.learnreport;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

/**
 * @Title: GrandTotalData
 * @Package com.cybevel.cloudinstitute.data.learnreport
 */

public class GrandTotalData extends BaseCodeMsg {

    /**
     * Null until setData is called, so callers reading nested values must check it first.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created on their own without an enclosing GrandTotalData.
     */
    public static class DataBean {

        /**
         * Stored as a raw int; this class attaches no meaning or range to its values.
         */
        private int status;
        private int epistemeTotal;
        private int exerciseAccumulated;
        private int predictScore;
        /**
         * The overall accuracy is a double while each paper summary keeps its accuracy as a
         * String, so comparing them requires parsing the string, which nothing here does.
         */
        private double accuracy;
        private SimulationExamPaperBean simulationExamPaper;
        /**
         * epistemeMastered and epistemeTotal are independent ints; nothing keeps mastered at or
         * below total, and a ratio computed from them must guard against a total of 0.
         */
        private int epistemeMastered;
        /**
         * totalScore and predictScore are stored separately; neither is derived from the other
         * here.
         */
        private int totalScore;
        private PastExamPaperBean pastExamPaper;
        private PredictExamPaperBean predictExamPaper;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPredictScore() {
            return predictScore;
        }

        public void setPredictScore(int predictScore) {
            this.predictScore = predictScore;
        }

        public int getEpistemeTotal() {
            return epistemeTotal;
        }

        public void setEpistemeTotal(int epistemeTotal) {
            this.epistemeTotal = epistemeTotal;
        }

        public int getExerciseAccumulated() {
            return exerciseAccumulated;
        }

        public void setExerciseAccumulated(int exerciseAccumulated) {
            this.exerciseAccumulated = exerciseAccumulated;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public SimulationExamPaperBean getSimulationExamPaper() {
            return simulationExamPaper;
        }

        public void setSimulationExamPaper(SimulationExamPaperBean simulationExamPaper) {
            this.simulationExamPaper = simulationExamPaper;
        }

        public int getEpistemeMastered() {
            return epistemeMastered;
        }

        public void setEpistemeMastered(int epistemeMastered) {
            this.epistemeMastered = epistemeMastered;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public PastExamPaperBean getPastExamPaper() {
            return pastExamPaper;
        }

        public void setPastExamPaper(PastExamPaperBean pastExamPaper) {
            this.pastExamPaper = pastExamPaper;
        }

        public PredictExamPaperBean getPredictExamPaper() {
            return predictExamPaper;
        }

        public void setPredictExamPaper(PredictExamPaperBean predictExamPaper) {
            this.predictExamPaper = predictExamPaper;
        }

        /**
         * Pairs sumTestpaper with doneTestpaper and an accuracy text; values such as 10 and 4 are
         * held as given, with no check that done does not exceed the sum.
         */
        public static class SimulationExamPaperBean {

            private int sumTestpaper;
            /**
             * Kept as a String, so its format is whatever the supplier put there, and it is null
             * when never set.
             */
            private String accuracy;
            private int doneTestpaper;

            public int getSumTestpaper() {
                return sumTestpaper;
            }

            public void setSumTestpaper(int sumTestpaper) {
                this.sumTestpaper = sumTestpaper;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public int getDoneTestpaper() {
                return doneTestpaper;
            }

            public void setDoneTestpaper(int doneTestpaper) {
                this.doneTestpaper = doneTestpaper;
            }
        }

        /**
         * Same shape as SimulationExamPaperBean but a distinct type; edits to one are not
         * reflected in the others.
         */
        public static class PastExamPaperBean {

            private int sumTestpaper;
            private String accuracy;
            private int doneTestpaper;

            public int getSumTestpaper() {
                return sumTestpaper;
            }

            public void setSumTestpaper(int sumTestpaper) {
                this.sumTestpaper = sumTestpaper;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public int getDoneTestpaper() {
                return doneTestpaper;
            }

            public void setDoneTestpaper(int doneTestpaper) {
                this.doneTestpaper = doneTestpaper;
            }
        }

        /**
         * Third copy of the same shape; DataBean holds one of each, and any of the three may be
         * null independently.
         */
        public static class PredictExamPaperBean {

            private int sumTestpaper;
            private String accuracy;
            private int doneTestpaper;

            public int getSumTestpaper() {
                return sumTestpaper;
            }

            public void setSumTestpaper(int sumTestpaper) {
                this.sumTestpaper = sumTestpaper;
            }

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public int getDoneTestpaper() {
                return doneTestpaper;
            }

            public void setDoneTestpaper(int doneTestpaper) {
                this.doneTestpaper = doneTestpaper;
            }
        }
    }
}
