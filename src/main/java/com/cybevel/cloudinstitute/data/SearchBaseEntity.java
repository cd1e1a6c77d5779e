package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SearchBaseEntity implements Serializable {

    private boolean header;
    private long id;
    private String name;
    private String url;

    public void setHeader(boolean header) {
        this.header = header;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
