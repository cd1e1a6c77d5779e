/*
 * Response whose payload is a single string, read through getData.
 */
package com.cybevel.cloudinstitute.data.learngroup;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

public class RankingPraiseData extends BaseCodeMsg {

    private String data;

    public String getData() {
        return data;
    }
}
