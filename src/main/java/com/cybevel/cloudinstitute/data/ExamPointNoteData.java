/*
 * Models a note record in three nested layers: an outer envelope with msg, code and data, a
 * DataBean holding one show_note plus a note_count, and the ShowNoteBean itself, which carries its
 * own list of TopCountListBean entries. Every class is a plain mutable holder with the language's
 * default no-argument constructor, and getters and setters that store and return references
 * directly with no checks. Nothing here validates, derives or links values, so counts such as
 * note_count or top_count are whatever was put in and need not match any list length. Each
 * toString nests the next level's toString, so printing the envelope prints the whole tree.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ExamPointNoteData {

    /**
     * There is no constructor and there are no initializers, so msg is null and code is 0 until
     * set, and callers cannot tell an unset code from a code of 0.
     */
    private String msg;
    private int code;
    /**
     * The payload may be null and nothing here guards against that, so getData().getShow_note()
     * throws a NullPointerException when data was never set.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so with msg "ok", code 0 and
        // no data this returns ExamPointNoteData{msg='ok', code=0, data=null}; a non-null data
        // expands through DataBean.toString.
        return "ExamPointNoteData{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer ExamPointNoteData instance; it pairs
     * one featured note with a separate count.
     */
    public static class DataBean {

        /**
         * A single note object, not a list; note_count is stored independently and is not computed
         * from it.
         */
        private ShowNoteBean show_note;
        private int note_count;

        public ShowNoteBean getShow_note() {
            return show_note;
        }

        public void setShow_note(ShowNoteBean show_note) {
            this.show_note = show_note;
        }

        public int getNote_count() {
            return note_count;
        }

        public void setNote_count(int note_count) {
            this.note_count = note_count;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "show_note=" + show_note +
                    ", note_count=" + note_count +
                    '}';
        }

        /**
         * Holds one note's text, image data, author details and status flags; it is static, so
         * instances stand alone from any DataBean.
         */
        public static class ShowNoteBean {

            private String img_info;
            private String content;
            private String create_time;
            /**
             * id and note_id are two distinct int fields with separate accessors; no code here
             * copies one into the other.
             */
            private int id;
            private String img;
            private int user_id;
            private int testitems_id;
            /**
             * msg_count and msgCount are separate fields, so writing through setMsg_count leaves
             * getMsgCount unchanged, and the reverse.
             */
            private int msg_count;
            private String levels;
            private int status;
            /**
             * Image height and width are plain ints defaulting to 0; nothing checks that they are
             * positive or that img is set when they are.
             */
            private int img_height;
            private int img_width;
            /**
             * The flags from isAssistant through member are stored as int rather than boolean, so
             * any integer is accepted and no value range is enforced here.
             */
            private int isAssistant;
            private int isCertifiedTeacher;
            private int isVip;
            private int member;
            private int msgCount;
            private int note_id;
            private String note_title;
            private int question_id;
            private int show_status;
            private String small_img;
            /**
             * top_count is stored separately from top_count_list, so it need not equal the list
             * size; code should read whichever one it actually needs.
             */
            private int top_count;
            /**
             * Null until set, so a caller iterating it must check for null first.
             */
            private List<TopCountListBean> top_count_list;
            private int top_status;
            private int type;
            private String user_img;
            private String user_name;

            public String getImg_info() {
                return img_info;
            }

            public void setImg_info(String img_info) {
                this.img_info = img_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getTestitems_id() {
                return testitems_id;
            }

            public void setTestitems_id(int testitems_id) {
                this.testitems_id = testitems_id;
            }

            public int getMsg_count() {
                return msg_count;
            }

            public void setMsg_count(int msg_count) {
                this.msg_count = msg_count;
            }

            public String getLevels() {
                return levels;
            }

            public void setLevels(String levels) {
                this.levels = levels;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMsgCount() {
                return msgCount;
            }

            public void setMsgCount(int msgCount) {
                this.msgCount = msgCount;
            }

            public int getMember() {
                return member;
            }

            public void setMember(int member) {
                this.member = member;
            }

            public int getNote_id() {
                return note_id;
            }

            public void setNote_id(int note_id) {
                this.note_id = note_id;
            }

            public int getTop_status() {
                return top_status;
            }

            public void setTop_status(int top_status) {
                this.top_status = top_status;
            }

            public int getShow_status() {
                return show_status;
            }

            public void setShow_status(int show_status) {
                this.show_status = show_status;
            }

            public int getIsAssistant() {
                return isAssistant;
            }

            public void setIsAssistant(int isAssistant) {
                this.isAssistant = isAssistant;
            }

            public String getNote_title() {
                return note_title;
            }

            public void setNote_title(String note_title) {
                this.note_title = note_title;
            }

            public int getImg_width() {
                return img_width;
            }

            public void setImg_width(int img_width) {
                this.img_width = img_width;
            }

            public int getIsCertifiedTeacher() {
                return isCertifiedTeacher;
            }

            public void setIsCertifiedTeacher(int isCertifiedTeacher) {
                this.isCertifiedTeacher = isCertifiedTeacher;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getImg_height() {
                return img_height;
            }

            public void setImg_height(int img_height) {
                this.img_height = img_height;
            }

            public int getTop_count() {
                return top_count;
            }

            public void setTop_count(int top_count) {
                this.top_count = top_count;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public String getSmall_img() {
                return small_img;
            }

            public void setSmall_img(String small_img) {
                this.small_img = small_img;
            }

            /**
             * Returns the very list object held in the field, not a copy, so a caller that adds to
             * or removes from it changes this bean's state.
             */
            public List<TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            /**
             * Keeps a reference to the caller's list rather than copying it, so later edits by the
             * caller are visible through getTop_count_list.
             */
            public void setTop_count_list(List<TopCountListBean> top_count_list) {
                this.top_count_list = top_count_list;
            }

            @Override
            public String toString() {
                // Prints fields in its own order rather than declaration order; the list part uses
                // the List's toString, which calls TopCountListBean.toString on each element, and
                // prints null when the list is unset.
                return "ShowNoteBean{" +
                        "img_info='" + img_info + '\'' +
                        ", note_id=" + note_id +
                        ", show_status=" + show_status +
                        ", img='" + img + '\'' +
                        ", isAssistant=" + isAssistant +
                        ", note_title='" + note_title + '\'' +
                        ", img_width=" + img_width +
                        ", create_time='" + create_time + '\'' +
                        ", isCertifiedTeacher=" + isCertifiedTeacher +
                        ", user_name='" + user_name + '\'' +
                        ", img_height=" + img_height +
                        ", top_count=" + top_count +
                        ", type=" + type +
                        ", user_img='" + user_img + '\'' +
                        ", question_id=" + question_id +
                        ", content='" + content + '\'' +
                        ", isVip=" + isVip +
                        ", small_img='" + small_img + '\'' +
                        ", user_id=" + user_id +
                        ", id=" + id +
                        ", testitems_id=" + testitems_id +
                        ", msg_count=" + msg_count +
                        ", levels='" + levels + '\'' +
                        ", status=" + status +
                        ", top_status=" + top_status +
                        ", top_count_list=" + top_count_list +
                        '}';
            }

            /**
             * One entry of top_count_list holds an id, the note_id it refers to, a create_time
             * string and the user's id, name and image; no code here checks that note_id matches
             * the enclosing note.
             */
            public static class TopCountListBean {

                private int note_id;
                /**
                 * Timestamps here and in ShowNoteBean are kept as raw Strings, and no parsing or
                 * format check happens in these classes.
                 */
                private String create_time;
                private int user_id;
                private String user_name;
                private int id;
                private String user_img;

                public int getNote_id() {
                    return note_id;
                }

                public void setNote_id(int note_id) {
                    this.note_id = note_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getUser_img() {
                    return user_img;
                }

                public void setUser_img(String user_img) {
                    this.user_img = user_img;
                }

                @Override
                public String toString() {
                    // With note_id 7, user_name "A" and the other fields unset, this returns
                    // TopCountListBean{note_id=7, create_time='null', user_id=0, user_name='A',
                    // id=0, user_img='null'}, because null Strings print as null inside the
                    // quotes.
                    return "TopCountListBean{" +
                            "note_id=" + note_id +
                            ", create_time='" + create_time + '\'' +
                            ", user_id=" + user_id +
                            ", user_name='" + user_name + '\'' +
                            ", id=" + id +
                            ", user_img='" + user_img + '\'' +
                            '}';
                }
            }
        }
    }
}
