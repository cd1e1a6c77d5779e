/*
 * Level-3 node of the expandable video tree: it sits under a ThirdCategoryVideo and holds
 * BookPackageVideo entries as its inherited expandable sub-items, with a book name and ID
 * alongside. Its list field is separate from those sub-items, so filling one leaves the other
 * untouched.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BookVideo extends AbstractExpandableItem<BookPackageVideo> implements MultiItemEntity,Serializable {
    private ArrayList<BookPackageVideo>list;
    private int bookId;//书本ID
    private String mBookName;//书本名称
    /**
     * Leaves bookId at 0; use the two-argument form when the ID is known.
     */
    public BookVideo(String bookName) {
        this.mBookName=bookName;

    }
    public BookVideo(String bookName,int bookId) {
        this.mBookName=bookName;
        this.bookId=bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }


    public String getBookName() {
        return mBookName;
    }

    public void setBookName(String bookName) {
        mBookName = bookName;
    }

    /**
     * Returns the stored reference, null if never set, unlike ThirdCategoryVideo.getList, which
     * substitutes an empty list.
     */
    public ArrayList<BookPackageVideo> getList() {
        return list;
    }

    public void setList(ArrayList<BookPackageVideo> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public int getLevel() {
        return 3;
    }
}
