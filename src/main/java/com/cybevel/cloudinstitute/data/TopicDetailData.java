/*
 * Holds a topic detail result: an int code, a MsgBean wrapping a list of entries, and a TopicBean
 * with name, description, image and post count. Nothing here has a setter.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class TopicDetailData {

    /**
     * code is held directly on this class rather than inherited from BaseCodeMsg.
     */
    private int code;
    private MsgBean msg;
    private TopicBean topic;

    public int getCode() {
        return code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public static class MsgBean {

        /**
         * Entries are TimeLineNewDataBean.DataBean.ListBean, a different type from the
         * TimelineDataBean entries used by other beans.
         */
        private List<TimeLineNewDataBean.DataBean.ListBean> list;

        public List<TimeLineNewDataBean.DataBean.ListBean> getList() {
            return list;
        }
    }

    public static class TopicBean {

        private String describe;
        private String img;
        /**
         * getMsg_count returns the stored number, not the size of the message list.
         */
        private int msg_count;
        private String name;

        public String getDescribe() {
            return describe;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_count() {
            return msg_count;
        }

        public String getName() {
            return name;
        }
    }
}
