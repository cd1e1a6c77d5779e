package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class CollectQuestion implements Serializable {

    public String getSerializable;
    public String getSerializableExtra;
    public String putSerializable;
    private int question_id;

    public int getQuestion_id() {
        return question_id;
    }
}
