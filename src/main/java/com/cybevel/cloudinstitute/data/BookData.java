/*
 * One book's details: name, cover, intro, pic_intro, counts, rank_level, and shop and category
 * ids. It also holds a PackagePageBean and a list of BookPackageBean groups. It does not extend
 * BaseCodeMsg, so it carries no code or msg.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class BookData {

    /**
     * bookTestitemsCount and masterTestitemsCount are separate int counts, each 0 when absent.
     */
    private int bookTestitemsCount;
    /**
     * Field names mix camelCase and snake_case. If the parser maps by field name, each one must
     * match its key exactly, so renaming a field drops its value.
     */
    private String book_name;
    private int category_id;
    private String cover_img;
    private int id;
    private String intro;
    private int learn_count;
    private int masterTestitemsCount;
    private PackagePageBean packagePage;
    private String pic_intro;
    private float rank_level;
    /**
     * BookPackageBean items are expandable groups from the adapter library, so this list can feed
     * an expandable list adapter as it is.
     */
    private List<BookPackageBean> rlBookPackageList;
    private int shop_id;

    public int getBookTestitemsCount() {
        return bookTestitemsCount;
    }

    public String getBook_name() {
        return book_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public int getMasterTestitemsCount() {
        return masterTestitemsCount;
    }

    public PackagePageBean getPackagePage() {
        return packagePage;
    }

    public String getPic_intro() {
        return pic_intro;
    }

    public float getRank_level() {
        return rank_level;
    }

    public List<BookPackageBean> getRlBookPackageList() {
        return rlBookPackageList;
    }

    public int getShop_id() {
        return shop_id;
    }
}
