/*
 * Handles course detail loading and coupon use for a course, each through its own listener
 * interface. getProductLessonIntroduceData fetches a course's introduction and also forwards
 * HttpUtil's onAfter hook. checkUseCoupon asks whether the user holds coupons of one fixed type,
 * and useCoupon spends a chosen coupon on a course. All three send GET requests carrying the user
 * id from BaseApplication and keep no state of their own.
 */
package com.cybevel.cloudinstitute.model.productlesson;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseData;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonIntroduceBean;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonUseCouponBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class ProductLessonModel {
    public interface GetProductLessonIntroduceListener{
        void getProductLessonIntroduceSuccess(ProductLessonIntroduceBean data);

        void getProductLessonIntroduceFailure();

        /**
         * Called from HttpUtil's onAfter hook, which the other two requests in this class do not
         * override.
         */
        void getProductLessonIntroduceonAfter();
    }

    public interface UseCouponOnListener{
        void useCouponOnSuccess(BaseData bean);

        /**
         * Receives the reply when useCoupon gets code 30017, which is kept apart from both success
         * and failure.
         */
        void useCouponOnApply(BaseData bean);

        void useCouponOnFailure();
    }

    public interface CheckUseCouponOnListener{
        void checkUseCouponOnSuccess(ProductLessonUseCouponBean bean);

        void checkUseCouponOnFailure();
    }

    /**
     * 获取课程的简介数据
     *
     * @param courseType
     */
    public void getProductLessonIntroduceData(final int courseType, final GetProductLessonIntroduceListener listener) {

        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        // The courseType argument is sent under the courseId key.
        paramsMap.put("courseId", String.valueOf(courseType));
        HttpUtil.get(ApiUrls.courseInfoUrl, paramsMap, new HttpUtil.HttpCallback<ProductLessonIntroduceBean>() {

            @Override
            public void onResponse(ProductLessonIntroduceBean introduceModel) {
                if (introduceModel != null) {
                    int code = introduceModel.getCode();
                    // Codes 1 and 20002 both count as success; other codes and a null reply go to
                    // the failure method.
                    if (code == 1 || code == 20002) {
                        listener.getProductLessonIntroduceSuccess(introduceModel);
                    } else {
                        listener.getProductLessonIntroduceFailure();
                    }
                } else {
                    listener.getProductLessonIntroduceFailure();
                }
            }

            // A network error is reported as failure, like a bad code.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.getProductLessonIntroduceFailure();
            }

            @Override
            public void onAfter() {
                listener.getProductLessonIntroduceonAfter();
            }
        });
    }

    /**
     * 直接使用优惠券购买
     *
     */
    public void useCoupon(int courseId, int couponId, final UseCouponOnListener listener) {
        HttpParamsMap paramsMap = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        // A non-positive user id is left out of the parameters rather than sent.
        if (userId > 0) {
            paramsMap.put("userId", String.valueOf(userId));
        }
        paramsMap.put("courseId", String.valueOf(courseId));
        paramsMap.put("couponId", String.valueOf(couponId));
        HttpUtil.get(ApiUrls.useCouponUrl, paramsMap, new HttpUtil.HttpCallback<BaseData>() {
            @Override
            public void onResponse(BaseData baseData) {
                if (baseData == null) {
                    listener.useCouponOnFailure();
                    return;
                }
                int code = baseData.getCode();
                // Replies split three ways. Code 1 goes to useCouponOnSuccess and code 30017 goes
                // to useCouponOnApply. Everything else, including a null reply or a network error,
                // goes to useCouponOnFailure.
                if (code == 1){
                    listener.useCouponOnSuccess(baseData);
                    return;
                }
                if (code == 30017){
                    listener.useCouponOnApply(baseData);
                    return;
                }
                listener.useCouponOnFailure();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.useCouponOnFailure();
            }
        });
    }

    /**
     * 检查是否可以使用优惠券
     */
    public void checkUseCoupon(final CheckUseCouponOnListener listener){
        HttpParamsMap paramsMap = new HttpParamsMap();
        // The user id goes unchecked here, and couponType is fixed at 7 for every call.
        paramsMap.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        paramsMap.put("couponType", String.valueOf(7));
        HttpUtil.get(ApiUrls.courseCouponListUrl, paramsMap, new HttpUtil.HttpCallback<ProductLessonUseCouponBean>() {
            @Override
            public void onResponse(ProductLessonUseCouponBean courseUseCouponBean) {
                if (courseUseCouponBean == null){
                    listener.checkUseCouponOnFailure();
                    return;
                }
                int code = courseUseCouponBean.getCode();
                // Code 1 alone is not enough: a null or empty coupon list is also reported as
                // failure, so a success call always carries at least one coupon. For example, code
                // 1 with an empty list goes to checkUseCouponOnFailure.
                if (code == 1){
                    if (courseUseCouponBean.getData() != null && courseUseCouponBean.getData().size() > 0){
                        listener.checkUseCouponOnSuccess(courseUseCouponBean);
                    }else{
                        listener.checkUseCouponOnFailure();
                    }
                    return;
                }
                // Any code other than 1 is a failure, whatever the list holds.
                listener.checkUseCouponOnFailure();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.checkUseCouponOnFailure();
            }
        });
    }
}
