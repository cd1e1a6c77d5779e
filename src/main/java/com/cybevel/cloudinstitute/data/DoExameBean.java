/*
 * Carries one exam question together with the user's answer state and paper-level data, with
 * static nested beans for options, knowledge points, question category and shop. A question can
 * hold sub-questions in qts, each a full DoExameBean that may nest further. Instances are mutable:
 * most state goes through getters and setters, while position and isSeeButtonChecked are public
 * and written directly. clone gives a shallow copy, so lists and nested beans stay shared between
 * the copy and the original.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null, non-transient field value is
 * itself serializable, including the elements of opts, qts, testitemsList and
 * answerEditTextBeanList and the testpaper object.
 */
public class DoExameBean implements Serializable, Cloneable {
    /**
     * Public with no accessor, defaults to 0, is set by the two-argument constructor and is
     * printed last by toString.
     */
    public int position;// 下标
    /**
     * Public and defaults to false; clone copies its current value, so a copy made after a click
     * keeps the clicked state.
     */
    public boolean isSeeButtonChecked;// 看解析点击事件
    private String pic_explain;//解析
    private int status;
    private String answer;
    private String video;
    private int testpaper_pid;
    private String correctDetailPath;
    private int mark;
    private int type;
    private String pic_standpoint;
    private int id;
    private int testpaper_id;
    private String pic_answer;
    private String create_time;
    private String pic_title;
    private ReadTestPaperBean readTestpaper;
    /**
     * Shared by reference after clone: calling setSelected(true) on an option reached through a
     * copy also changes that option in the original.
     */
    private List<OptsBean> opts;
    private List<String> coverImg;
    private IntakeShopBean intakeShop;
    private List<TestItems> testitemsList;
    private DoExameListBean.TestPaperBean testpaper;
    private String type_name;
    private int testpaper_ppid;
    /**
     * Read and written only as an int through getIs_correct/setIs_correct; no value range is
     * enforced here.
     */
    private int is_correct;
    private float accuracy;
    /**
     * toString prints this field but not myEditAnswer, so logged output shows only the chosen
     * option text.
     */
    private String myanswer;// 用户选的选项
    private String myEditAnswer;//用户填的内容
    private int isShow;//是否可以查看题目其他状态的试卷 0表示不可以 1表示可以
    //真题专属字段
    private int isEn;
    private int correctPermission;//纠错权限判定
    //试卷结束时间
    private long countdown;
    private String qtNumber;
    //试卷类型 2练习 3模拟 4真题 5复盘 6组合 7跟踪
    private int buyType;
    //试卷题目数量
    private int qtCount;

    private String titleTopic;
    /**
     * 子题目
     */
    private List<DoExameBean> qts;

    /**
     * 作图题得分
     */
    private float userScore;
    /**
     * Kept as a float beside the int fields mark and realMark, so fractional scores such as 2.5
     * survive here but not there.
     */
    private float questionScore;
    private int realMark;
    //用户试做带有编辑框的副本
    private List<AnswerEditTextBean> answerEditTextBeanList;
    /**
     * 试卷正常试做，用户可进其他状态试卷为0，否则为1
     */
    private int state;
    /**
     * Defaults to 0 when never set; the accessors do no checking.
     */
    private int tryDays;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCorrectDetailPath() {
        return correctDetailPath;
    }

    public void setCorrectDetailPath(String correctDetailPath) {
        this.correctDetailPath = correctDetailPath;
    }

    public int getTryDays() {
        return tryDays;
    }

    public void setTryDays(int tryDays) {
        this.tryDays = tryDays;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsEn() {
        return isEn;
    }

    public void setIsEn(int isEn) {
        this.isEn = isEn;
    }

    public int getRealMark() {
        return realMark;
    }

    public void setRealMark(int realMark) {
        this.realMark = realMark;
    }

    public float getUserScore() {
        return userScore;
    }

    public void setUserScore(float userScore) {
        this.userScore = userScore;
    }

    public float getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(float questionScore) {
        this.questionScore = questionScore;
    }

    public List<AnswerEditTextBean> getAnswerEditTextBeanList() {
        return answerEditTextBeanList;
    }

    public void setAnswerEditTextBeanList(List<AnswerEditTextBean> answerEditTextBeanList) {
        this.answerEditTextBeanList = answerEditTextBeanList;
    }

    public String getTitleTopic() {
        return titleTopic;
    }

    public void setTitleTopic(String titleTopic) {
        this.titleTopic = titleTopic;
    }

    public int getQtCount() {
        return qtCount;
    }

    public void setQtCount(int qtCount) {
        this.qtCount = qtCount;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getQtNumber() {
        return qtNumber;
    }

    public void setQtNumber(String qtNumber) {
        this.qtNumber = qtNumber;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getCorrectPermission() {
        return correctPermission;
    }

    public void setCorrectPermission(int correctPermission) {
        this.correctPermission = correctPermission;
    }

    public List<DoExameBean> getQts() {
        return qts;
    }

    public void setQts(List<DoExameBean> qts) {
        this.qts = qts;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getTestpaper_ppid() {
        return testpaper_ppid;
    }

    public void setTestpaper_ppid(int testpaper_ppid) {
        this.testpaper_ppid = testpaper_ppid;
    }

    public DoExameListBean.TestPaperBean getTestpaper() {
        return testpaper;
    }

    public void setTestpaper(DoExameListBean.TestPaperBean testpaper) {
        this.testpaper = testpaper;
    }

    public List<TestItems> getTestitemsList() {
        return testitemsList;
    }

    public void setTestitemsList(List<TestItems> testitemsList) {
        this.testitemsList = testitemsList;
    }

    public IntakeShopBean getIntakeShop() {
        return intakeShop;
    }

    public void setIntakeShop(IntakeShopBean intakeShop) {
        this.intakeShop = intakeShop;
    }

    public String getMyEditAnswer() {
        return myEditAnswer;
    }

    public void setMyEditAnswer(String myEditAnswer) {
        this.myEditAnswer = myEditAnswer;
    }

    public String getMyanswer() {
        return myanswer;
    }

    public void setMyanswer(String myanswer) {
        this.myanswer = myanswer;
    }

    /**
     * Declaring this keeps a no-argument constructor, which the two-argument constructor would
     * otherwise remove; every field starts at its default.
     */
    public DoExameBean() {
    }

    /**
     * Sets only these two fields: new DoExameBean(3, 1) gives position 3 and type 1, with opts,
     * qts and every other reference left null and every number 0.
     */
    public DoExameBean(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public String getPic_explain() {
        return pic_explain;
    }

    public void setPic_explain(String pic_explain) {
        this.pic_explain = pic_explain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getTestpaper_pid() {
        return testpaper_pid;
    }

    public void setTestpaper_pid(int testpaper_pid) {
        this.testpaper_pid = testpaper_pid;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic_standpoint() {
        return pic_standpoint;
    }

    public void setPic_standpoint(String pic_standpoint) {
        this.pic_standpoint = pic_standpoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public String getPic_answer() {
        return pic_answer;
    }

    public void setPic_answer(String pic_answer) {
        this.pic_answer = pic_answer;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }

    public ReadTestPaperBean getReadTestpaper() {
        return readTestpaper;
    }

    public void setReadTestpaper(ReadTestPaperBean readTestpaper) {
        this.readTestpaper = readTestpaper;
    }

    public List<OptsBean> getOpts() {
        return opts;
    }

    public void setOpts(List<OptsBean> opts) {
        this.opts = opts;
    }

    public List<String> getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(List<String> coverImg) {
        this.coverImg = coverImg;
    }

    @Override
    public DoExameBean clone() {
        // Object.clone copies each field value, so primitives are duplicated but lists and nested
        // beans are the same objects in both. Because the class implements Cloneable, super.clone
        // does not throw here and the catch branch with its null result is not reached.
        DoExameBean o = null;
        try {
            o = (DoExameBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;

    }

    /**
     * Prints a subset of the fields; video, correctDetailPath, myEditAnswer, isShow, isEn,
     * correctPermission, countdown, qtNumber, buyType, qtCount, titleTopic, qts, userScore,
     * questionScore, realMark, answerEditTextBeanList, state and tryDays are not included.
     */
    @Override
    public String toString() {
        // String fields are quoted even when null, so an unset pic_explain prints as
        // pic_explain='null', while nested beans and lists print through their own toString.
        return "DoExameBean{" +
                "isSeeButtonChecked=" + isSeeButtonChecked +
                ", pic_explain='" + pic_explain + '\'' +
                ", status=" + status +
                ", answer='" + answer + '\'' +
                ", testpaper_pid=" + testpaper_pid +
                ", mark=" + mark +
                ", type=" + type +
                ", pic_standpoint='" + pic_standpoint + '\'' +
                ", id=" + id +
                ", testpaper_id=" + testpaper_id +
                ", pic_answer='" + pic_answer + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pic_title='" + pic_title + '\'' +
                ", readTestpaper=" + readTestpaper +
                ", opts=" + opts +
                ", coverImg=" + coverImg +
                ", intakeShop=" + intakeShop +
                ", testitemsList=" + testitemsList +
                ", testpaper=" + testpaper +
                ", type_name='" + type_name + '\'' +
                ", testpaper_ppid=" + testpaper_ppid +
                ", is_correct=" + is_correct +
                ", accuracy=" + accuracy +
                ", myanswer='" + myanswer + '\'' +
                ", position=" + position +
                '}';
    }


    /**
     * 题目类型
     */
    public static class ReadTestPaperBean implements Serializable {
        /**
         * Static nested, so an instance can be built and serialized without any enclosing
         * DoExameBean.
         */
        private int id;
        private String name;
        private String pic_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        /**
         * Prints all three fields.
         */
        @Override
        public String toString() {
            return "ReadTestPaperBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", pic_name='" + pic_name + '\'' +
                    '}';
        }
    }

    /**
     * ABCD选项
     */
    public static class OptsBean implements Serializable {
        /**
         * isRight, isSelected and checked are three independent flags; no setter here changes the
         * others, so code that keeps them in step has to set each one itself.
         */
        private boolean isRight;//显示试卷时，控制试卷是否显示正确答案
        private boolean isSelected;//考试时，该选项是否被选中
        private int id;
        private String title;
        private String img;
        private int question_id;
        private String pic_title;
        private String opt;
        /**
         * Public and without accessors, defaulting to 0; it is printed by toString but is only
         * ever changed by direct field writes.
         */
        public int is_do;// 传给服务器，修改选项状态，1=不做，0=做
        /**
         * Public yet also exposed through isChecked/setChecked; both routes write this same field.
         */
        public  boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * The isSelected()/setSelected pair maps to the JavaBean property "selected", and
         * isRight()/setRight maps to "right".
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isRight() {
            return isRight;
        }

        public void setRight(boolean right) {
            isRight = right;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getPic_title() {
            return pic_title;
        }

        public void setPic_title(String pic_title) {
            this.pic_title = pic_title;
        }

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }

        /**
         * Prints all ten fields, beginning with the two public ones.
         */
        @Override
        public String toString() {
            return "OptsBean{" +
                    "checked=" + checked +
                    ", is_do=" + is_do +
                    ", isRight=" + isRight +
                    ", isSelected=" + isSelected +
                    ", id=" + id +
                    ", title='" + title + '\'' +
                    ", img='" + img + '\'' +
                    ", question_id=" + question_id +
                    ", pic_title='" + pic_title + '\'' +
                    ", opt='" + opt + '\'' +
                    '}';
        }
    }

    /**
     * 知识点
     */
    public static class TestItems implements Serializable {
        /**
         * Static and serializable like the other nested beans; ErrorTextBean reuses this type for
         * its own knowledge-point lists.
         */
        private int id;
        private String name;
        private int is_elite;//是否精选 0 普通 1精选
        private boolean isLock;//是否有权限查看，true无权限，false有权限

        public int getIs_elite() {
            return is_elite;
        }

        public void setIs_elite(int is_elite) {
            this.is_elite = is_elite;
        }

        /**
         * Exposed as the JavaBean property "lock" through isLock()/setLock.
         */
        public boolean isLock() {
            return isLock;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prints all four fields.
         */
        @Override
        public String toString() {
            return "TestItems{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", is_elite=" + is_elite +
                    ", isLock=" + isLock +
                    '}';
        }
    }

    /**
     * 所属店铺
     */
    public static class IntakeShopBean implements Serializable {
        /**
         * Holds only an id and a name; intakeShop is null until set.
         */
        private int id;
        private String shop_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        @Override
        public String toString() {
            return "IntakeShopBean{" +
                    "id=" + id +
                    ", shop_name='" + shop_name + '\'' +
                    '}';
        }
    }
}
