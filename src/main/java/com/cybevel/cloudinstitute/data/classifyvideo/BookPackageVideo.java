/*
 * Deepest shown level of an expandable video tree built on the BaseRecyclerViewAdapterHelper
 * AbstractExpandableItem, whose own sub-items are ChapterVideo entries. A BookVideo holds these
 * packages as its sub-items, and the adapter reads getItemType and getLevel to choose a layout and
 * an expansion depth. The name, package ID and chapter flag are plain fields. The list field is
 * stored apart from the inherited sub-item list, so filling one leaves the other untouched.
 */
package com.cybevel.cloudinstitute.data.classifyvideo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class BookPackageVideo extends AbstractExpandableItem<ChapterVideo> implements MultiItemEntity ,Serializable{
    private ArrayList<ChapterVideo>list;
    private String mBookPackageName;
    private int bookPackageId;//书本包ID
    /**
     * Reads false until setChapter(true) is called, since neither constructor sets it.
     */
    private boolean isChapter;//是否有章节
    /**
     * The one-argument form leaves bookPackageId at 0 and isChapter at false.
     */
    public BookPackageVideo(String bookPackageName) {
        this.mBookPackageName=bookPackageName;
    }

    public BookPackageVideo(String bookPackageName,int bookPackageId) {
        this.mBookPackageName=bookPackageName;
        this.bookPackageId=bookPackageId;
    }

    public boolean isChapter() {
        return isChapter;
    }

    public void setChapter(boolean chapter) {
        isChapter = chapter;
    }

    public int getBookPackageId() {
        return bookPackageId;
    }

    public void setBookPackageId(int bookPackageId) {
        this.bookPackageId = bookPackageId;
    }

    public String getBookPackageName() {
        return mBookPackageName;
    }

    public void setBookPackageName(String bookPackageName) {
        mBookPackageName = bookPackageName;
    }

    public ArrayList<ChapterVideo> getList() {
        return list;
    }

    public void setList(ArrayList<ChapterVideo> list) {
        this.list = list;
    }

    /**
     * Formats list, name and ID; as a separate method and not an override, it is not what string
     * concatenation or logging calls.
     */
    public String toStrin(){
        return "BookPackageVideo{" +
                "list=" + list +
                ", mBookPackageName='" + mBookPackageName + '\'' +
                ", bookPackageId=" + bookPackageId +
                '}';
    }
    @Override
    public String toString() {
        // Reports only the inherited expansion flag and sub-items, not the package name or ID.
        return "BookPackageVideo{" +
                "mExpandable=" + mExpandable +
                ", mSubItems=" + mSubItems +
                '}';
    }

    @Override
    public int getItemType() {
        // Type and level are both 4, one deeper than BookVideo's 3, matching this node's depth in
        // the tree.
        return 4;
    }

    @Override
    public int getLevel() {
        return 4;
    }
}
