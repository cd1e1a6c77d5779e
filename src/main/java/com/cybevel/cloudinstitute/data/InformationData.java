package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class InformationData implements Serializable {

    public String getSerializable;
    public String getSerializableExtra;
    private int key_id;
    public String putSerializable;

    public int getKey_id() {
        return key_id;
    }
}
