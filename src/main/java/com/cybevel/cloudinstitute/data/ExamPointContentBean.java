/*
 * Response extending BaseCodeMsg with two totals, a pass rate and a list of BookData entries.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class ExamPointContentBean extends BaseCodeMsg {

    private int allMySum;
    private int allsum;
    private List<BookData> bookInfo;
    /**
     * An int, so any fractional rate is lost before it reaches this class.
     */
    private int passRate;

    public int getAllMySum() {
        return allMySum;
    }

    public int getAllsum() {
        return allsum;
    }

    public List<BookData> getBookInfo() {
        return bookInfo;
    }

    public int getPassRate() {
        return passRate;
    }
}
