/*
 * Response for a mock-test page: one DataBean carries the group-buying offer and the list of
 * tests. The offer covers avatars, buy status, name, intro images, period, sales count, price and
 * video text. Each SimulationTestListBean is a multi-item entity whose type comes from the payload
 * or from setItemType, and it can carry a TestResultBean and a VideoBean. Width, height and the
 * intro image URL have setters, so a caller can fill them in after loading.
 */
package com.cybevel.cloudinstitute.data.simulation;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.List;

public class SimulationTestListData extends BaseCodeMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Avatar URLs are held as plain strings. The name keeps its avatorList spelling, since any
         * name-keyed mapping depends on it.
         */
        private List<String> avatorList;
        private int buyStatus;
        private String groupName;
        private List<DataBean.SimulationImgBean> intro;
        private String period;
        private int sellCount;
        /**
         * A float, so a price such as 19.9 is stored as the nearest float, about
         * 19.899999618530273, and may need formatting for display.
         */
        private float sellingPrice;
        private List<DataBean.SimulationTestListBean> simulationTestList;
        private String videoDesc;

        public List<String> getAvatorList() {
            return avatorList;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<DataBean.SimulationImgBean> getIntro() {
            return intro;
        }

        public String getPeriod() {
            return period;
        }

        public int getSellCount() {
            return sellCount;
        }

        public float getSellingPrice() {
            return sellingPrice;
        }

        public List<DataBean.SimulationTestListBean> getSimulationTestList() {
            return simulationTestList;
        }

        public String getVideoDesc() {
            return videoDesc;
        }

        public static class SimulationImgBean {

            private int height;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }
        }

        /**
         * Unlike RankingListBean, itemType here is not transient, so any deserialized value lands
         * in it. Without one, it stays 0 until setItemType sets it.
         */
        public static class SimulationTestListBean implements MultiItemEntity {

            private int groupBuyingId;
            private int height;
            private String introImgUrl;
            private int itemType;
            private String name;
            /**
             * The server time and the test start and end times are strings, so comparing them
             * needs parsing first, and this class does no parsing.
             */
            private String serverTime;
            private String sessionNumber;
            private int status;
            private String testEndTime;
            /**
             * Null when the payload has no result. testStatus and status are separate ints, and
             * neither is derived from it.
             */
            private DataBean.SimulationTestListBean.TestResultBean testResult;
            private String testStartTime;
            private int testStatus;
            private String testTimeDesc;
            private int testpaperId;
            private DataBean.SimulationTestListBean.VideoBean video;
            private int width;

            public int getGroupBuyingId() {
                return groupBuyingId;
            }

            public int getHeight() {
                return height;
            }

            /**
             * Width and height have setters alongside introImgUrl, so a caller can fill in or
             * change a row's image data after loading without rebuilding the bean.
             */
            public void setHeight(int height) {
                this.height = height;
            }

            public String getIntroImgUrl() {
                return introImgUrl;
            }

            public void setIntroImgUrl(String introImgUrl) {
                this.introImgUrl = introImgUrl;
            }

            /**
             * Sets the value that getItemType returns. A multi-item adapter from the same library
             * reads that value to pick the row layout.
             */
            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public String getName() {
                return name;
            }

            public String getServerTime() {
                return serverTime;
            }

            public String getSessionNumber() {
                return sessionNumber;
            }

            public int getStatus() {
                return status;
            }

            public String getTestEndTime() {
                return testEndTime;
            }

            public DataBean.SimulationTestListBean.TestResultBean getTestResult() {
                return testResult;
            }

            public String getTestStartTime() {
                return testStartTime;
            }

            public int getTestStatus() {
                return testStatus;
            }

            public String getTestTimeDesc() {
                return testTimeDesc;
            }

            public int getTestpaperId() {
                return testpaperId;
            }

            public DataBean.SimulationTestListBean.VideoBean getVideo() {
                return video;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            /**
             * The scores are doubles while rate is a string, so rate may carry its own formatting.
             * useTime is an int whose unit is not stated here.
             */
            public static class TestResultBean {

                private double averageScore;
                private double highestScore;
                private String rate;
                private double score;
                /**
                 * A long, so it fits values beyond the int range.
                 */
                private long submitTime;
                private int useTime;

                public double getAverageScore() {
                    return averageScore;
                }

                public double getHighestScore() {
                    return highestScore;
                }

                public String getRate() {
                    return rate;
                }

                public double getScore() {
                    return score;
                }

                public long getSubmitTime() {
                    return submitTime;
                }

                public int getUseTime() {
                    return useTime;
                }
            }

            /**
             * Nested under SimulationTestListBean and distinct from
             * photosearchquestions.VideoBean, though both hold the same three string fields. The
             * two types do not convert into each other.
             */
            public static class VideoBean {

                private String cover;
                private String url;
                private String vid;

                public String getCover() {
                    return cover;
                }

                public String getUrl() {
                    return url;
                }

                public String getVid() {
                    return vid;
                }
            }
        }
    }
}
