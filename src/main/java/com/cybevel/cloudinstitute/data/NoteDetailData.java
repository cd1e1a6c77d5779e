/*
 * Wraps one note's detail, reached as data.note, beside BaseCodeMsg's fields.
 */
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

        /** A note of the user's note list, with the fields only its detail carries. */
        public static class NoteBean extends UserNoteListData.DataBean.UserNoteListBean {

            /**
             * These four fields come on top of everything inherited from UserNoteListBean, so a
             * NoteBean can be handed to code that expects a list entry.
             */
            private String college_name;
            private String major_name;
            private String second_category;
            private List<DataBean.NoteBean.TopCountListBean> top_count_list;

            public String getCollege_name() {
                return college_name;
            }

            public String getMajor_name() {
                return major_name;
            }

            public String getSecond_category() {
                return second_category;
            }

            public List<DataBean.NoteBean.TopCountListBean> getTop_count_list() {
                return top_count_list;
            }

            /**
             * Adds no members to ExamPointNoteData's TopCountListBean, so each entry behaves
             * exactly as that class does; a list typed with the parent class still cannot be
             * assigned to top_count_list.
             */
            public static class TopCountListBean extends ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean {
            }
        }
    }
}
