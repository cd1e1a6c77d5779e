/*
 * Response type whose ContactInfoBean holds a title, a subtitle and a list of ContactInfo entries,
 * each pairing an image string with a name.
 */
package com.cybevel.cloudinstitute.data.groupbuying;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class ContactInfoData extends BaseCodeMsg {

    private ContactInfoBean data;

    public ContactInfoBean getData() {
        return data;
    }

    public static class ContactInfoBean {

        /**
         * Qualified as ContactInfoBean.ContactInfo to name the nested class declared below.
         */
        private List<ContactInfoBean.ContactInfo> contactInfo;
        private String subtitle;
        private String title;

        public List<ContactInfoBean.ContactInfo> getContactInfo() {
            return contactInfo;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Declared static, so an instance does not need an enclosing ContactInfoBean object.
         */
        public static class ContactInfo {

            private String img;
            private String name;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
