/*
 * Carries a learning ranking with its time window: the ranked entries, the current user's entry,
 * reward packages, rule texts, share details and the featured study star, beside BaseCodeMsg's
 * fields. KnowBean also uses the nested ShareBean, so edits to it affect both payloads. All times
 * are kept as strings, and nothing here parses or compares them.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class LearningBean extends BaseCodeMsg {

    private String endTime;
    /**
     * Held apart from startTime and endTime; nothing here checks that the windows line up or are
     * in order.
     */
    private String lastEndTime;
    private List<RankingBean> learningList;
    private RankingBean myLearning;
    private List<PackageBean> packageX;
    private List<String> rule;
    private ShareBean share;
    private StarOfStudyBean starOfStudy;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getLastEndTime() {
        return lastEndTime;
    }

    public List<RankingBean> getLearningList() {
        return learningList;
    }

    public RankingBean getMyLearning() {
        return myLearning;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public List<String> getRule() {
        return rule;
    }

    public ShareBean getShare() {
        return share;
    }

    public StarOfStudyBean getStarOfStudy() {
        return starOfStudy;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * A reward package described by two plain counts, get and receive; no rule linking them is
     * kept here.
     */
    public static class PackageBean {

        private int get;
        private int receive;

        public int getGet() {
            return get;
        }

        public int getReceive() {
            return receive;
        }
    }

    /**
     * Share details: title, subtitle, link, images, nickname and the previous window's start and
     * end, all strings that are null when absent.
     */
    public static class ShareBean {

        private String iconUrl;
        private String image;
        private String lastEndTime;
        private String lastStartTime;
        private String link;
        private String nickname;
        private String sinaIconUrl;
        private String subtitle;
        private String title;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImage() {
            return image;
        }

        public String getLastEndTime() {
            return lastEndTime;
        }

        public String getLastStartTime() {
            return lastStartTime;
        }

        public String getLink() {
            return link;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSinaIconUrl() {
            return sinaIconUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class StarOfStudyBean {

        /**
         * An int rather than a boolean, so it can carry more than two states; this class gives
         * none of them a meaning.
         */
        private int isStarOfStudy;
        private RankingBean starOfStudyUser;

        public int getIsStarOfStudy() {
            return isStarOfStudy;
        }

        public RankingBean getStarOfStudyUser() {
            return starOfStudyUser;
        }
    }
}
