// Stand-in for IndexableRecyclerView 1.3 (me.yokeyword.indexablerv): only the members the app calls.
package me.yokeyword.indexablerv;

/** One row of the indexed list: a letter title or an entity under it. */
public class EntityWrapper<T> {

    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private String index;
    private String indexTitle;
    private String pinyin;
    private T data;
    private int originalPosition = -1;
    private int itemType = TYPE_CONTENT;

    EntityWrapper() {
    }

    EntityWrapper(String index, String indexTitle, int itemType) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.itemType = itemType;
    }

    public String getIndex() {
        return index;
    }

    void setIndex(String index) {
        this.index = index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    void setIndexTitle(String indexTitle) {
        this.indexTitle = indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public T getData() {
        return data;
    }

    void setData(T data) {
        this.data = data;
    }

    /** Position of the entity in the list given to setDatas, -1 for titles and header rows. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    void setOriginalPosition(int originalPosition) {
        this.originalPosition = originalPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }
}
