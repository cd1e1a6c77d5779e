/*
 * Declares two empty classes; the item class is non-static, so each item needs an enclosing holder
 * instance.
 */
package com.cybevel.cloudinstitute.data.intelligentdetection;

/**
 * @Title: RankIntroductionListData
 * @Package com.cybevel.cloudinstitute.data.intelligentdetection
 */

public class RankIntroductionListData {

    public class RankIntroductionItem {

    }
}
