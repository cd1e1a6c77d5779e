/*
 * Carries a practice and ranking snapshot: payment and VIP flags, gold and score, exercise counts,
 * the user's rank, a list of question ids and two ranking lists. Every member is a plain field
 * whose getter and setter store and return values as given, with no validation and no defaults
 * beyond Java's zero and null. The class is Serializable and Cloneable, and a copy made through
 * Object.clone is shallow, so the question id list and both ranking lists stay shared between the
 * original and the copy.
 */
package com.cybevel.cloudinstitute.data.smartlearning;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description      题库测试题跳转外部中间js页面数据
 */
public class SmartLearningData implements Serializable, Cloneable {
    private int payType;//  0  免费    1 会员     2  付费
    private int isVip;//是否是vip
    private int rewardGold;//奖励金币数
    private int score;               //积分
    private int todayExercise;       //今日刷题量
    /**
     * Kept apart from todayExercise and sumExercise, and nothing here relates the three counts.
     */
    private int exercise_cnt;
    private int sumExercise;         //总共刷题量
    private int myRanking;           // 我的排名
    private int rankingNum;          // 排名人数
    private int testitems_cnt;
    /**
     * Declared as ArrayList, which is Serializable. Its accessors are named getQuestionList and
     * setQuestionList, so a mapper that reads fields sees question_id_list, while one that reads
     * bean properties sees questionList.
     */
    private ArrayList<Integer> question_id_list;  //题目列表
    private List<RankingListBean> rankingList;  //排名列表
    /**
     * Same element type as rankingList but a separate list, so setting one does not touch the
     * other.
     */
    private List<RankingListBean> rankingTitleList;
    private int residueExerciseNum;  //智能刷题数的倒计时
    /**
     * free and payType are independent ints, and nothing here keeps them consistent; for example,
     * free 1 together with payType 2 is accepted.
     */
    private int free; // 是否免费 0表示没免费 1表示免费
    private int price;//购买价格

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<RankingListBean> getRankingTitleList() {
        return rankingTitleList;
    }

    public void setRankingTitleList(List<RankingListBean> rankingTitleList) {
        this.rankingTitleList = rankingTitleList;
    }

    public int getExercise_cnt() {
        return exercise_cnt;
    }

    public void setExercise_cnt(int exercise_cnt) {
        this.exercise_cnt = exercise_cnt;
    }

    public int getMyRanking() {
        return myRanking;
    }

    public void setMyRanking(int myRanking) {
        this.myRanking = myRanking;
    }

    public int getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(int rankingNum) {
        this.rankingNum = rankingNum;
    }

    public int getResidueExerciseNum() {
        return residueExerciseNum;
    }

    public void setResidueExerciseNum(int residueExerciseNum) {
        this.residueExerciseNum = residueExerciseNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSumExercise() {
        return sumExercise;
    }

    public void setSumExercise(int sumExercise) {
        this.sumExercise = sumExercise;
    }

    public int getTestitems_cnt() {
        return testitems_cnt;
    }

    public void setTestitems_cnt(int testitems_cnt) {
        this.testitems_cnt = testitems_cnt;
    }

    public int getTodayExercise() {
        return todayExercise;
    }

    public void setTodayExercise(int todayExercise) {
        this.todayExercise = todayExercise;
    }

    /**
     * Returns the stored ArrayList itself, so changes the caller makes alter this object's list.
     */
    public ArrayList<Integer> getQuestionList() {
        return question_id_list;
    }

    public void setQuestionList(ArrayList<Integer> questionList) {
        this.question_id_list = questionList;
    }

    public List<RankingListBean> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankingListBean> rankingList) {
        this.rankingList = rankingList;
    }

}
