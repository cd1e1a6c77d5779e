package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskPage implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
