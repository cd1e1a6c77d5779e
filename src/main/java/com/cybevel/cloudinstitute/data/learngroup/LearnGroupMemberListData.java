/*
 * Response holder for a learning group's member list: the payload splits members into a student
 * list and a teacher list. Both lists use the same MemberData type, and each MemberData can sit in
 * a multi-type list adapter through its item type.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class LearnGroupMemberListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both lists are null until they are filled, since no empty default is created. Because
         * they share MemberData, a caller can merge them into one list.
         */
        private List<DataBean.MemberData> student;
        private List<DataBean.MemberData> teacher;

        public List<DataBean.MemberData> getStudent() {
            return student;
        }

        public List<DataBean.MemberData> getTeacher() {
            return teacher;
        }

        public static class MemberData implements MultiItemEntity {

            private String avatar;
            /**
             * Transient, so serializers that honour the keyword skip it. It starts at 1 from its
             * initializer and changes only through setItemType, which lets a caller tag rows with
             * different types.
             */
            private transient int itemType = 1;
            private String nick_name;
            private int user_id;

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
