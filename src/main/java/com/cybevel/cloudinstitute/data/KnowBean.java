/*
 * Carries a ranking: the ranked entries, the current user's own entry, rule texts, share details
 * and a featured star user, beside BaseCodeMsg's fields.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class KnowBean extends BaseCodeMsg {

    private List<RankingBean> knowList;
    private RankingBean myKnow;
    private List<String> rule;
    /**
     * Reuses LearningBean's ShareBean, so any change to that nested class changes this payload
     * too.
     */
    private LearningBean.ShareBean share;
    private StarOfKnowBean starOfKnow;

    public List<RankingBean> getKnowList() {
        return knowList;
    }

    public RankingBean getMyKnow() {
        return myKnow;
    }

    public List<String> getRule() {
        return rule;
    }

    public LearningBean.ShareBean getShare() {
        return share;
    }

    public StarOfKnowBean getStarOfKnow() {
        return starOfKnow;
    }

    public static class StarOfKnowBean {

        private RankingBean starOfKnowUser;

        public RankingBean getStarOfKnowUser() {
            return starOfKnowUser;
        }
    }
}
