// Stand-in for IndexableRecyclerView 1.3 (me.yokeyword.indexablerv): only the members the app calls.
package me.yokeyword.indexablerv;

/** An item sorted and grouped by the first letter of its field's pinyin. */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
