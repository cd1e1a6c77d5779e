/*
 * Holds everything for one exam-point page in a single Serializable object: a response code and
 * error count, a nested ExamPointPage payload, answer statistics such as right, sum and
 * right_rate, chapter and test item labels, an ask share and ask page, shop data, purchase and
 * unlock flags, and four int fields describing key questions. All accessors store and return
 * references with no checks or derived values. Two accessor pairs, the testitems and question
 * ask-page ones, read and write the same field, so the ask page is reachable under either name.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, but that succeeds at
 * runtime only if every non-null object referenced here is itself serializable.
 */
public class ExamPointPageBean implements Serializable{

    private int askCount;
    private String chapterTitle;
    private int code;
    private ExamPointPage data;
    private int error;
    private boolean isCollect;
    private int right;
    private int sum;
    private int zhangwo;
    /**
     * Stored as given, not computed from right and sum, so it can disagree with them.
     */
    private float right_rate;
    private int questionSize;
    private int testitemsId;
    private String testitemsName;
    private TimelineDataBean.FollowListBean askShare;
    private QuestionAskPage testitemsAskPage;
    private IntakeShopData intakeShop;
    /**
     * isBuy and isCollect follow the JavaBeans boolean style, with getter isBuy and setter setBuy,
     * while the field keeps the is prefix.
     */
    private boolean isBuy;
    private boolean unlock;
    /**
     * This and the three strengthen ints declared further down are independent; nothing here
     * combines display_strengthen_role with display_strengthen or gates them on open_strengthen or
     * exists_strengthen.
     */
    private int display_strengthen_role;//当前登录用户关键题显示为高价值类型

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }

    public TimelineDataBean.FollowListBean getAskShare() {
        return askShare;
    }

    public void setAskShare(TimelineDataBean.FollowListBean askShare) {
        this.askShare = askShare;
    }

    public QuestionAskPage getTestitemsAskPage() {
        return testitemsAskPage;
    }

    public void setTestitemsAskPage(QuestionAskPage testitemsAskPage) {
        this.testitemsAskPage = testitemsAskPage;
    }

    public int getDisplay_strengthen_role() {
        return display_strengthen_role;
    }

    public void setDisplay_strengthen_role(int display_strengthen_role) {
        this.display_strengthen_role = display_strengthen_role;
    }

    public int getDisplay_strengthen() {
        return display_strengthen;
    }

    public void setDisplay_strengthen(int display_strengthen) {
        this.display_strengthen = display_strengthen;
    }

    public int getOpen_strengthen() {
        return open_strengthen;
    }

    public void setOpen_strengthen(int open_strengthen) {
        this.open_strengthen = open_strengthen;
    }

    public int getExists_strengthen() {
        return exists_strengthen;
    }

    public void setExists_strengthen(int exists_strengthen) {
        this.exists_strengthen = exists_strengthen;
    }

    private int display_strengthen;//当前登录用户关键题显示为重点类型
    private int open_strengthen;//章节开启关键题状态
    private int exists_strengthen;//是否有关键题
    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    /**
     * Alias for getTestitemsAskPage that returns the same testitemsAskPage field.
     */
    public QuestionAskPage getQuestionAskPage() {
        return testitemsAskPage;
    }

    /**
     * Writes the same field as setTestitemsAskPage, so whichever setter runs last wins.
     */
    public void setQuestionAskPage(QuestionAskPage testitemsAskPage) {
        this.testitemsAskPage = testitemsAskPage;
    }

    public int getAskCount() {
        return askCount;
    }

    public void setAskCount(int askCount) {
        this.askCount = askCount;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }

    public float getRight_rate() {
        return right_rate;
    }

    public void setRight_rate(float right_rate) {
        this.right_rate = right_rate;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExamPointPage getData() {
        return data;
    }

    public void setData(ExamPointPage data) {
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getZhangwo() {
        return zhangwo;
    }

    public void setZhangwo(int zhangwo) {
        this.zhangwo = zhangwo;
    }

    public IntakeShopData getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopData intakeShop) {
        this.intakeShop = intakeShop;
    }

    @Override
    public String toString() {
        // Prints the fields one by one and ends with the strengthen ints; nested objects print
        // through their own toString, and null references print as null.
        return "ExamPointPageBean{" +
                "askCount=" + askCount +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", code=" + code +
                ", data=" + data +
                ", error=" + error +
                ", isCollect=" + isCollect +
                ", right=" + right +
                ", sum=" + sum +
                ", zhangwo=" + zhangwo +
                ", right_rate=" + right_rate +
                ", questionSize=" + questionSize +
                ", testitemsId=" + testitemsId +
                ", askShare=" + askShare +
                ", testitemsAskPage=" + testitemsAskPage +
                ", intakeShop=" + intakeShop +
                ", isBuy=" + isBuy +
                ", unlock=" + unlock +
                ", display_strengthen_role=" + display_strengthen_role +
                ", display_strengthen=" + display_strengthen +
                ", open_strengthen=" + open_strengthen +
                ", exists_strengthen=" + exists_strengthen +
                '}';
    }
}
