/*
 * Holds a user's level details in a nested DataBean: a level name, the current and next experience
 * values (both strings), and an integer gold count, all exposed through getters only.
 */
package com.cybevel.cloudinstitute.data;

public class UserLevelData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String experience;
        private String levelsName;
        private String nextExperience;
        /**
         * Gold is the only numeric field, so any arithmetic on the experience values needs parsing
         * from String first.
         */
        private int userGold;

        public String getExperience() {
            return experience;
        }

        public String getLevelsName() {
            return levelsName;
        }

        public String getNextExperience() {
            return nextExperience;
        }

        public int getUserGold() {
            return userGold;
        }
    }
}
