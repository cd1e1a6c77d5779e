/*
 * Acts only as an outer holder for the nested UserRelationData type. That type describes one
 * related user: avatar, nickname, college and major names, a level string, a second category,
 * member and role flags, a status and a user id. Status is the one value that can be changed after
 * the object is filled, through setStatus.
 */
package com.cybevel.cloudinstitute.data;

public class UserRelationBean {

    public static class UserRelationData {

        private String avatar;
        private String college_name;
        /**
         * The role flags and member are ints rather than booleans, so checks against them compare
         * numbers.
         */
        private int isAssistant;
        private int isCertifiedTeacher;
        private String levels;
        private String major_name;
        private int member;
        private String nickname;
        private String second_category;
        private int status;
        private int userId;

        public String getAvatar() {
            return avatar;
        }

        public String getCollege_name() {
            return college_name;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public int getIsCertifiedTeacher() {
            return isCertifiedTeacher;
        }

        public String getLevels() {
            return levels;
        }

        public String getMajor_name() {
            return major_name;
        }

        public int getMember() {
            return member;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSecond_category() {
            return second_category;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Only setter in this type. Every other field keeps whatever value it was filled with.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserId() {
            return userId;
        }
    }
}
