/*
 * Response type whose payload is an ArrayList of LearningListData sections, returned directly by
 * getData.
 */
package com.cybevel.cloudinstitute.data.home;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class LearningData extends BaseCodeMsg {

    private ArrayList<LearningListData> data;

    public ArrayList<LearningListData> getData() {
        return data;
    }
}
