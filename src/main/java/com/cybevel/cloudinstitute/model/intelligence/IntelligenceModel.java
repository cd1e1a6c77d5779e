/*
 * Wraps the intelligent-assessment endpoints: radar chart, knowledge-point dimensions, subject and
 * textbook score gains, practice tests, textbook list, pay info and test-paper submission. Each
 * method builds a parameter map starting with the current user id, issues one HttpUtil request and
 * hands the result to its own listener interface. Success means a non-null body with getCode() ==
 * 1. Every other outcome calls faild: the data listeners receive null, and submission receives an
 * int code. The type field is shared by getRadarData and getBookDimensionality, and each
 * overwrites it before use.
 */
package com.cybevel.cloudinstitute.model.intelligence;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.intelligence.BookAliasByCategoryData;
import com.cybevel.cloudinstitute.data.intelligence.BookDimensionalityData;
import com.cybevel.cloudinstitute.data.intelligence.EnhanceScoreData;
import com.cybevel.cloudinstitute.data.intelligence.PayInfo;
import com.cybevel.cloudinstitute.data.intelligence.RadarData;
import com.cybevel.cloudinstitute.data.intelligence.ThoroughTestData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.util.http.HttpUtil.HttpCallback;

public class IntelligenceModel {

    /**
     * Holds the "type" parameter; both methods that use it set it in every branch before putting
     * it in params, so a value left over from an earlier call is never sent.
     */
    private String type;

    public void getRadarData(boolean isVip, int courseId, final GetRadarDataListener listener) {
        // isVip true sends type=1 and false sends type=0.
        if (isVip) {
            type = "1";//vip 专用雷达
        } else {
            type = "0";//免费雷达
        }
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("type", type);
        // courseId is sent under the key isSub; for example, isVip false with courseId 12 sends
        // userId, type=0 and isSub=12.
        params.put("isSub", String.valueOf(courseId));
        HttpUtil.get(ApiUrls.getRadarUrl, params, new HttpCallback<RadarData>() {
            @Override
            public void onResponse(RadarData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    // A null body and a code other than 1 are reported alike, with null in place
                    // of the body.
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 知识点维度
     *
     * @param isVip
     * @param bookAlias
     * @param listener
     */
    public void getBookDimensionality(boolean isVip, int bookAlias, int subjectId, final GetBookDimensionalityListener listener) {
        //vip 专用维度
        if (isVip) {
            // Uses the same 1/0 mapping as the radar call and writes it to the shared field.
            type = "1";//vip 专用维度
        } else {
            type = "0";//免费l维度
        }
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // bookAlias goes out under the key bookId and subjectId under bookType; for example,
        // (true, 5, 2) sends type=1, bookId=5 and bookType=2.
        params.put("bookId", String.valueOf(bookAlias));
        params.put("type", type);
        params.put("bookType", String.valueOf(subjectId));
        HttpUtil.get(ApiUrls.getBookDimensionalityUrl, params, new HttpCallback<BookDimensionalityData>() {
            @Override
            public void onResponse(BookDimensionalityData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 科目提升分
     *
     * @param listener
     */
    public void getSubjectEnhanceScore(final GetSubjectEnhanceScoreListener listener) {
        // Only userId is sent; the reply type EnhanceScoreData is shared with getBookEnhanceScore,
        // which adds a bookId.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.getSubjectEnhanceScoreUrl, params, new HttpCallback<EnhanceScoreData>() {
            @Override
            public void onResponse(EnhanceScoreData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 教材提升分
     *
     * @param courseId
     * @param listener
     */
    public void getBookEnhanceScore(int courseId, final GetBookEnhanceScoreListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // courseId is sent under the key bookId.
        params.put("bookId", String.valueOf(courseId));
        HttpUtil.get(ApiUrls.getBookEnhanceScoreUrl, params, new HttpCallback<EnhanceScoreData>() {
            @Override
            public void onResponse(EnhanceScoreData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 获取精练测试
     *
     * @param listener
     */
    public void getThoroughTest(final GetThoroughTestListener listener) {
        // Only userId is sent; any failure gives faild(null).
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.getThoroughTestUrl, params, new HttpCallback<ThoroughTestData>() {
            @Override
            public void onResponse(ThoroughTestData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 获取教材列表
     *
     * @param listener
     */
    public void getBookAliasByCategory(final GetBookAliasByCategoryListener listener) {
        // Only userId is sent; the textbook list it returns is not filtered here by course or
        // subject.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.getBookAliasByCategoryUrl, params, new HttpCallback<BookAliasByCategoryData>() {
            @Override
            public void onResponse(BookAliasByCategoryData data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 获取支付信息
     *
     * @param listener
     */
    public void getPayInfo(final GetPayInfoListener listener) {
        // GET with userId alone; as with the other data calls, failure gives faild(null).
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.detectionPayInfoUrl, params, new HttpCallback<PayInfo>() {
            @Override
            public void onResponse(PayInfo data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data);
                } else {
                    listener.faild(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.faild(null);
            }
        });
    }

    /**
     * 提交试卷
     *
     * @param testPaperId
     * @param bookAlias
     * @param courseId
     * @param listener
     */
    public void commitTestPaper(String testPaperId, int bookAlias, int courseId, final CommitTestPaperListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        // The paper id string is passed through unchanged under the key testpaperId.
        params.put("testpaperId", testPaperId);
        params.put("bookId", String.valueOf(bookAlias));
        // courseId goes under the key type here, while in the radar and dimension calls type
        // carries the VIP flag.
        params.put("type", String.valueOf(courseId));
        // This is the only POST in this class; the reply is a bare BaseCodeMsg, so success passes
        // just the code, which is 1 on that branch.
        HttpUtil.post(ApiUrls.commitTestpaperUrl, params, new HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg data) {
                if (data != null && data.getCode() == 1) {
                    listener.success(data.getCode());
                } else {
                    // faild receives the server's own code, or -1 when there is no body; never 1 here.
                    listener.faild(data != null ? data.getCode() : -1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also yields -1, the same value used for a missing body.
                listener.faild(-1);
            }
        });
    }

    /**
     * Each listener below pairs success with faild; every bean-based faild call in this class
     * passes null.
     */
    public interface GetRadarDataListener {
        void success(RadarData data);

        void faild(RadarData data);
    }

    public interface GetSubjectEnhanceScoreListener {
        void success(EnhanceScoreData data);

        void faild(EnhanceScoreData data);
    }

    public interface GetBookEnhanceScoreListener {
        void success(EnhanceScoreData data);

        void faild(EnhanceScoreData data);
    }

    public interface GetThoroughTestListener {
        void success(ThoroughTestData data);

        void faild(ThoroughTestData data);
    }

    public interface GetBookAliasByCategoryListener {
        void success(BookAliasByCategoryData data);

        void faild(BookAliasByCategoryData data);
    }

    public interface GetPayInfoListener {
        void success(PayInfo data);

        void faild(PayInfo data);
    }

    /**
     * Receives ints rather than beans, so callers branch on the code value alone.
     */
    public interface CommitTestPaperListener {
        void success(int code);

        void faild(int code);
    }

    public interface GetBookDimensionalityListener {
        void success(BookDimensionalityData data);

        void faild(BookDimensionalityData data);
    }
}
