package com.cybevel.cloudinstitute.data;

import java.util.List;

public class NoteDetailData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DataBean.NoteBean note;

        public DataBean.NoteBean getNote() {
            return note;
        }

        public static class NoteBean {

            private String college_name;
            private String content;
            private String create_time;
            private int id;
            private String img;
            private int img_height;
            private String img_info;
            private int img_width;
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private String levels;
            private String major_name;
            private int member;
            private int msg_count;
            private String note_title;
            private int note_type;
            private int question_id;
            private String second_category;
            private int show_status;
            private String small_img;
            private int status;
            private int testitems_id;
            private int top_count;
            private List<DataBean.NoteBean.TopCountListBean> top_count_list;
            private int top_status;
            private int user_id;
            private String user_img;
            private String user_name;

            public String getCollege_name() {
                return college_name;
            }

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

            public String getMajor_name() {
                return major_name;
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

            public String getSecond_category() {
                return second_category;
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

            public List<DataBean.NoteBean.TopCountListBean> getTop_count_list() {
                return top_count_list;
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

            public static class TopCountListBean {

                private String create_time;
                private int id;
                private int note_id;
                private int user_id;
                private String user_img;
                private String user_name;

                public String getCreate_time() {
                    return create_time;
                }

                public int getId() {
                    return id;
                }

                public int getNote_id() {
                    return note_id;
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
}
