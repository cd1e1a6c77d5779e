/*
 * Ranking payload: ranks holds the full board and self holds the caller's own entries, both built
 * from RanksBean.ItemsBean.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import java.util.List;

public class LearnRankBean {

    private RanksBean ranks;
    private List<RanksBean.ItemsBean> self;

    public RanksBean getRanks() {
        return ranks;
    }

    public List<RanksBean.ItemsBean> getSelf() {
        return self;
    }
}
