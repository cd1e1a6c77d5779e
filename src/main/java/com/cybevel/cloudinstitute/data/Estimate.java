package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Estimate implements Serializable {

    public String getSerializable;
    public String getSerializableExtra;
    private int id;
    public String putExtra;
    public String putSerializable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
