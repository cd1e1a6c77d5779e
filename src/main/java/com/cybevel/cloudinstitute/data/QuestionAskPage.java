package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionAskPage implements Serializable {

    private ArrayList<AskPage> list;
    private int totalRow;

    public ArrayList<AskPage> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }
}
