/*
 * Models a list of user notes. The outer object holds one DataBean, and its user_note_list holds
 * UserNoteListBean entries. Each entry carries the note's content and title, a creation time
 * string, image strings and pixel sizes, the author's id, name, avatar, level and flag values, and
 * counters for messages and tops. The class has getters only, so none of its own code assigns the
 * fields; they keep Java defaults (null, 0) unless something outside its methods fills them.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class UserNoteListData {

    /**
     * Null until filled from outside, so callers must check it before reaching the note list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null as well as empty; the getter hands back the stored list itself, not a copy,
         * so changes made through it change this bean.
         */
        private List<DataBean.UserNoteListBean> user_note_list;

        public List<DataBean.UserNoteListBean> getUser_note_list() {
            return user_note_list;
        }

        public static class UserNoteListBean {

            private String content;
            /**
             * The creation time is a string, not a numeric timestamp, so comparing or sorting
             * entries by it compares text unless the caller parses it first.
             */
            private String create_time;
            private int id;
            private String img;
            /**
             * img_height and img_width are plain ints kept apart from img and small_img; nothing
             * here ties a size to either image string or checks it for zero.
             */
            private int img_height;
            private String img_info;
            private int img_width;
            /**
             * The isAssistant, isCertifiedTeacher and isVip flags are ints, not booleans, so tests
             * compare numbers; the class gives no meaning to any particular value.
             */
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private String levels;
            private int member;
            private int msg_count;
            private String note_title;
            private int note_type;
            private int question_id;
            private int show_status;
            private String small_img;
            private int status;
            private int testitems_id;
            /**
             * top_count and top_status are stored independently, and nothing here keeps the count
             * in step with the status.
             */
            private int top_count;
            private int top_status;
            private int user_id;
            private String user_img;
            private String user_name;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getImg_height() {
                return img_height;
            }

            public String getImg_info() {
                return img_info;
            }

            public int getImg_width() {
                return img_width;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getLevels() {
                return levels;
            }

            public int getMember() {
                return member;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public String getNote_title() {
                return note_title;
            }

            public int getNote_type() {
                return note_type;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public int getShow_status() {
                return show_status;
            }

            public String getSmall_img() {
                return small_img;
            }

            public int getStatus() {
                return status;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public int getTop_count() {
                return top_count;
            }

            public int getTop_status() {
                return top_status;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
            }
        }
    }
}
