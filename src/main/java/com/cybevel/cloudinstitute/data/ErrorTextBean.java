/*
 * Models a paged response of collected questions for reading with Gson: a result code wraps one
 * page object that holds paging counters and a list of entries. Each entry pairs ids and names
 * with a QuestionBean, which can nest further questions in qts. QuestionBean reuses
 * DoExameBean.OptsBean for options and DoExameBean.TestItems for knowledge points, so both screens
 * work with the same option and knowledge-point types. Two fields use @SerializedName to read JSON
 * keys that differ from their Java names, while the other fields match their JSON keys by field
 * name.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorTextBean {

    /**
     * Gson leaves this at 0 if the JSON has no "code" key, so 0 cannot be told apart from a
     * missing value.
     */
    private int code;
    /**
     * Null when the JSON lacks "collectQuestion"; a chain such as getCollectQuestion().getList()
     * needs a null check at each step.
     */
    private CollectQuestionBean collectQuestion;

    public CollectQuestionBean getCollectQuestion() {
        return collectQuestion;
    }

    public void setCollectQuestion(CollectQuestionBean collectQuestion) {
        this.collectQuestion = collectQuestion;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the paging values exactly as received and derives nothing. For example, totalRow 45
     * with pageSize 20 yields totalPage 3 only if the JSON says 3.
     */
    public static class CollectQuestionBean {
        /**
         * Read through isLastPage(), and firstPage through isFirstPage(), following the JavaBean
         * boolean getter style.
         */
        private boolean lastPage;
        private int pageSize;
        private int pageNumber;
        private boolean firstPage;
        private int totalRow;
        private int totalPage;
        /**
         * Null if the key is absent and empty for an empty page, so callers must handle both
         * cases.
         */
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * id identifies this collected entry and question_id the question, stored separately so
         * they can differ; question holds the full question object.
         */
        public static class ListBean {

            private int id;
            private QuestionBean question;
            private int question_id;
            /**
             * Plain display names sent next to the nested question and not derived from it.
             */
            private String testitemsName;
            private String testpaperName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTestitemsName() {
                return testitemsName;
            }

            public void setTestitemsName(String testitemsName) {
                this.testitemsName = testitemsName;
            }

            public QuestionBean getQuestion() {
                return question;
            }

            public void setQuestion(QuestionBean question) {
                this.question = question;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }

            public String getTestpaperName() {
                return testpaperName;
            }

            public void setTestpaperName(String testpaperName) {
                this.testpaperName = testpaperName;
            }

            /**
             * Declared after the methods but still a normal Gson-mapped field; its elements carry
             * the same is_elite and isLock flags as in DoExameBean.
             */
            private List<DoExameBean.TestItems> testitemsList;

            public List<DoExameBean.TestItems> getTestitemsList() {
                return testitemsList;
            }

            public void setTestitemsList(List<DoExameBean.TestItems> testitemsList) {
                this.testitemsList = testitemsList;
            }

            /**
             * Repeats many DoExameBean field names but shares no supertype with it and implements
             * neither Serializable nor Cloneable, so one cannot be passed where the other is
             * expected.
             */
            public static class QuestionBean {

                private int id;
                private int shopId;
                private String shopName;
                /**
                 * Kept as raw ints like isShow and status; no value range is checked here.
                 */
                private int isReadType;
                private int isShow;
                /**
                 * standpoint and explain sit beside pic_standpoint and pic_explain as separate
                 * fields; setting one does not fill the other.
                 */
                private String standpoint;
                private String explain;
                private int type;
                private String title;
                private String question_keys;
                private String answer;
                /**
                 * The plain and compressed variants are independent strings, and either may be
                 * null.
                 */
                private String readPicTitle;
                private String readPicTitleCompress;
                private String create_time;
                private int status;
                private String readTitle;
                private String pic_answer;
                /**
                 * Gson fills this field from the JSON key "myAnswer" and writes it back under that
                 * key, so the Java name can change without touching the JSON, while a key spelled
                 * "myanswer" is not read into it.
                 */
                @SerializedName("myAnswer")
                private String myanswer;
                private int mark;
                private int testpaper_id;
                /**
                 * Floats like their DoExameBean counterparts, so fractional scores are kept.
                 */
                private float userScore;
                private float questionScore;
                private String type_name;
                private String pic_title;
                private int testpaper_pid;
                private String pic_explain;
                private String pic_standpoint;
                /**
                 * Read from the JSON key "optList"; each element is a DoExameBean.OptsBean whose
                 * own fields map by name, such as "isRight" and "is_do".
                 */
                @SerializedName("optList")
                private List<DoExameBean.OptsBean> opts;
                /**
                 * Recursive: each sub-question is another QuestionBean and may hold its own qts,
                 * so a nested question has the same shape as a top-level one.
                 */
                private List<QuestionBean> qts;
                /**
                 * Held as a raw int and not checked against any set of values.
                 */
                private int testpaper_type;
                private List<String> coverImg;

                public List<QuestionBean> getQts() {
                    return qts;
                }

                public void setQts(List<QuestionBean> qts) {
                    this.qts = qts;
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

                public int getIsShow() {
                    return isShow;
                }

                public void setIsShow(int isShow) {
                    this.isShow = isShow;
                }

                public int getTestpaper_type() {
                    return testpaper_type;
                }

                public void setTestpaper_type(int testpaper_type) {
                    this.testpaper_type = testpaper_type;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public int getIsReadType() {
                    return isReadType;
                }

                public void setIsReadType(int isReadType) {
                    this.isReadType = isReadType;
                }

                public String getQuestion_keys() {
                    return question_keys;
                }

                public void setQuestion_keys(String question_keys) {
                    this.question_keys = question_keys;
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

                public String getStandpoint() {
                    return standpoint;
                }

                public void setStandpoint(String standpoint) {
                    this.standpoint = standpoint;
                }

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getReadPicTitleCompress() {
                    return readPicTitleCompress;
                }

                public void setReadPicTitleCompress(String readPicTitleCompress) {
                    this.readPicTitleCompress = readPicTitleCompress;
                }

                public int getMark() {
                    return mark;
                }

                public void setMark(int mark) {
                    this.mark = mark;
                }

                public int getTestpaper_pid() {
                    return testpaper_pid;
                }

                public void setTestpaper_pid(int testpaper_pid) {
                    this.testpaper_pid = testpaper_pid;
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

                public String getReadPicTitle() {
                    return readPicTitle;
                }

                public void setReadPicTitle(String readPicTitle) {
                    this.readPicTitle = readPicTitle;
                }

                public String getMyanswer() {
                    return myanswer;
                }

                public void setMyanswer(String myanswer) {
                    this.myanswer = myanswer;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getTestpaper_id() {
                    return testpaper_id;
                }

                public void setTestpaper_id(int testpaper_id) {
                    this.testpaper_id = testpaper_id;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getReadTitle() {
                    return readTitle;
                }

                public void setReadTitle(String readTitle) {
                    this.readTitle = readTitle;
                }

                public String getPic_answer() {
                    return pic_answer;
                }

                public void setPic_answer(String pic_answer) {
                    this.pic_answer = pic_answer;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getExplain() {
                    return explain;
                }

                public void setExplain(String explain) {
                    this.explain = explain;
                }

                public String getPic_title() {
                    return pic_title;
                }

                public void setPic_title(String pic_title) {
                    this.pic_title = pic_title;
                }

                public List<String> getCoverImg() {
                    return coverImg;
                }

                public void setCoverImg(List<String> coverImg) {
                    this.coverImg = coverImg;
                }

                public List<DoExameBean.OptsBean> getOpts() {
                    return opts;
                }

                public void setOpts(List<DoExameBean.OptsBean> opts) {
                    this.opts = opts;
                }
            }
        }
    }
}
