/*
 * Serializable list entry for the indexablerv index bar: the library reads name through
 * getFieldIndexBy to group and sort entries, and setFieldIndexBy writes into that same name field.
 * pinyin is transient, so Java serialization skips it and a deserialized copy holds null until the
 * indexer sets it again.
 */
package com.cybevel.cloudinstitute.data;

import me.yokeyword.indexablerv.IndexableEntity;

import java.io.Serializable;

public class SearchBaseEntity implements IndexableEntity, Serializable {

    private boolean header;
    private long id;
    private String name;
    private String url;

    /** Set by the index bar while sorting; not part of the answer. */
    private transient String pinyin;

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    /**
     * Overwrites name, the same field getName returns, so whatever is written here is also what
     * gets shown.
     */
    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
