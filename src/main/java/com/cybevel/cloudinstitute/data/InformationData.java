package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class InformationData implements Serializable {

    private int key_id;

    public int getKey_id() {
        return key_id;
    }
}
