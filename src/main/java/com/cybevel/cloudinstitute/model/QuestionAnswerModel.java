/*
 * Wraps the question-and-answer server calls, from listing and asking questions through replying,
 * liking and adopting answers to gold balance, VIP quota and exam-point permission checks. Each
 * method reads the current user id, and where needed the second category id, from the
 * BaseApplication singleton, builds an HttpParamsMap, and posts it with HttpUtil to a URL from
 * ApiUrls. The typed reply is then translated into calls on a listener interface declared
 * alongside that method, with code 1 meaning success. The class holds no fields, so the methods
 * share no state and each call is an independent request.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.AdoptToAnswerBean;
import com.cybevel.cloudinstitute.data.AskBalanceGoldBean;
import com.cybevel.cloudinstitute.data.AskNumBean;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverAddAsk;
import com.cybevel.cloudinstitute.data.DeliverAskAnswer;
import com.cybevel.cloudinstitute.data.LikeAskBean;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.data.QuestionAnswerBean;
import com.cybevel.cloudinstitute.data.RecommendAskBean;
import com.cybevel.cloudinstitute.data.TestitemsPermissionBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 提问，回答
 */
public class QuestionAnswerModel {

    /**
     * Receives the list outcome; loadQuestionAnsweryListAfter is invoked from the callback's
     * onAfter hook, in addition to the success or failure call.
     */
    public interface LoadQuestionAnswerListListener {
        void loadQuestionAnswerListSuccess(QuestionAnswerBean questionAnswerBean);

        void loadQuestionAnswerListFailure(QuestionAnswerBean questionAnswerBean);

        void loadQuestionAnsweryListAfter();
    }

    /**
     * type is sent as given alongside the current second category id and user id; since nothing is
     * cached, repeated calls each start a fresh request.
     */
    public void loadQuestionAnswerList(int type, final LoadQuestionAnswerListListener listener) {
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        // The current time in milliseconds is sent as timeStamp with every list request, so two
        // calls a moment apart carry different values.
        long timeStamp = System.currentTimeMillis();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(secondCategoryId));
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("timeStamp", String.valueOf(timeStamp));

        HttpUtil.post(ApiUrls.findAskInfoListUrl, paramsMap, new HttpUtil.HttpCallback<QuestionAnswerBean>() {
            @Override
            public void onResponse(QuestionAnswerBean response) {
                // Only code 1 delivers the reply; a null reply, code 20002, any other code or a
                // transport error all call the failure method with null, so the failure argument
                // is always null.
                if (response != null) {
                    int code = response.getCode();
                    if(code == 1){
                        listener.loadQuestionAnswerListSuccess(response);
                    }else if(code == 20002){
                        listener.loadQuestionAnswerListFailure(null);
                    }else{
                        listener.loadQuestionAnswerListFailure(null);
                    }
                } else {
                    listener.loadQuestionAnswerListFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadQuestionAnswerListFailure(null);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadQuestionAnsweryListAfter();
            }
        });
    }

    public interface LoadPageNoticeListListener {
        void loadPageNoticeListSuccess(boolean refresh, PageNoticeListBean pageNoticeListBean);

        void loadPageNoticeListFailure(boolean refresh);
    }

    /**
     * Outcome of the recommendation check; loadRecommenListAfter comes through the onAfter hook
     * alongside the result.
     */
    public interface LoadAskIsRecommendListListener {
        void loadRecommenSuccess(RecommendAskBean recommendAskBean);

        void loadRecommenListFailure();

        void loadRecommenListAfter();
    }

    /**
     * 问是否有推荐显示
     */
    public void hasRecommend(final LoadAskIsRecommendListListener loadAskIsRecommendListListener) {
        BaseApplication.getInstance();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(secondCategoryId));
        paramsMap.put("userId", String.valueOf(userId));

        HttpUtil.post(ApiUrls.isRecommendUrl,paramsMap,new HttpUtil.HttpCallback<RecommendAskBean>(){

            @Override
            public void onResponse(RecommendAskBean recommendAskBean) {
                // Code 1 passes the reply on, and any other code, as well as a transport error,
                // reports failure; a null reply makes no result call, leaving only the onAfter
                // notice.
                if (recommendAskBean != null) {
                    int code = recommendAskBean.getCode();
                    if (code == 1) {
                        loadAskIsRecommendListListener.loadRecommenSuccess(recommendAskBean);
                    } else {
                        loadAskIsRecommendListListener.loadRecommenListFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadAskIsRecommendListListener.loadRecommenListFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                loadAskIsRecommendListListener.loadRecommenListAfter();
            }
        });
    }

    public interface GetLikeAskListener {
        void getLikeAskSuccess(LikeAskBean likeAskBean);

        void getLikeAskFailure();
    }

    /**
     * 点赞
     */
    public void likeAnswer(final int answerAskId, final int isMyLike, final GetLikeAskListener likeAskListener) {
        BaseApplication.getInstance();
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(secondCategoryId));
        paramsMap.put("userId", String.valueOf(userId));
        // The answer's id travels as askMsgId; the like and cancel URLs receive the same three
        // parameters.
        paramsMap.put("askMsgId", String.valueOf(answerAskId));

        // isMyLike chooses the action: 0 means not yet liked, so the useful URL is posted; any
        // other value, e.g. 1, posts the cancel URL instead.
        String likeanswerUrl = isMyLike == 0 ? ApiUrls.usefulQuestionUrl : ApiUrls.cancelUsefulQuestionUrl;
        HttpUtil.post(likeanswerUrl, paramsMap, new HttpUtil.HttpCallback<LikeAskBean>() {
            @Override
            public void onResponse(LikeAskBean response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        // On success the reply is stamped with the new like state, the opposite of
                        // isMyLike (0 becomes 1, anything else becomes 0), and with the answer id,
                        // so the listener can update that one row without another request.
                        if (isMyLike == 0) {
                            response.setSate(1);
                        } else {
                            response.setSate(0);
                        }
                        response.setId(answerAskId);
                        likeAskListener.getLikeAskSuccess(response);
                    } else {
                        // A non-1 code or a transport error reports failure; a null reply makes no
                        // call, so the listener hears nothing in that case.
                        likeAskListener.getLikeAskFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                likeAskListener.getLikeAskFailure();
            }
        });
    }

    /**
     * Reports the outcome of replyAnswer, which posts an answer to an existing question.
     */
    public interface AddQuestionOnListener {

        void addQuestionOnSuccess(Base saved);

        void addQuestionOnFailure();
    }

    /**
     * 回答问题
     */
    public void replyAnswer(DeliverAskAnswer deliverAskAnswer, final AddQuestionOnListener listener) {
        // deliverAskAnswer is dereferenced without a check, so callers must pass a non-null
        // object.
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        // content and img are put as given without an emptiness check, unlike the content handling
        // in addAskQuestion.
        paramsMap.put("askId", String.valueOf(deliverAskAnswer.getAskId()));
        paramsMap.put("content", deliverAskAnswer.getContent());
        paramsMap.put("img", deliverAskAnswer.getImg());
        HttpUtil.post(ApiUrls.answerQuestionUrl, paramsMap, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                // Code 1 hands the whole Base reply to addQuestionOnSuccess; another code or a
                // transport error calls addQuestionOnFailure, and a null reply calls neither.
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.addQuestionOnSuccess(response);
                    } else {
                        listener.addQuestionOnFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addQuestionOnFailure();
            }
        });
    }

    public interface FindBalanceGoldListener {

        void findBalanceGoldOnSuccess(AskBalanceGoldBean askBalanceGoldBean);

        void findBalanceGoldOnFailure();
    }

    /**
     * 查询余额和未完成金币
     */
    public void findBalanceGold(final FindBalanceGoldListener listener) {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));

        HttpUtil.post(ApiUrls.findBalanceGoldUrl, paramsMap, new HttpUtil.HttpCallback<AskBalanceGoldBean>() {
            @Override
            public void onResponse(AskBalanceGoldBean response) {
                // Same mapping as the reply call: code 1 forwards the parsed balance and pending
                // gold, any other code or a transport error reports failure, and a null reply
                // reports nothing.
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.findBalanceGoldOnSuccess(response);
                    } else {
                        listener.findBalanceGoldOnFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.findBalanceGoldOnFailure();
            }
        });
    }

    /**
     * Two failure forms: the String variant carries the server's msg when a reply arrives with a
     * code other than 1, while the no-argument variant is for transport errors where no message
     * exists.
     */
    public interface AddAskOnListener {
        void addAskOnSuccess(BaseCodeMsg baseCodeMsg);

        void addAskOnFailure(String content);

        void addAskOnFailure();
    }

    /**
     * 添加问题
     */
    public void addAskQuestion(DeliverAddAsk deliverAddAsk, final AddAskOnListener listener) {
        // The singleton is fetched once and read twice here, giving the same category and user the
        // other methods send.
        BaseApplication baseApplication = BaseApplication.getInstance();
        int secondCategoryId = baseApplication.getSecondCategoryId();
        int userId = baseApplication.getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("testitemsId", String.valueOf(deliverAddAsk.getTestitemsId()));

        // A non-empty question without a closing ASCII or full-width question mark gets an ASCII
        // one appended, e.g. "How to study" becomes "How to study?" while "Why？" is left alone;
        // empty content is sent unchanged.
        String content = deliverAddAsk.getContent();
        if(!StringUtils2.isEmpty(content)){
            if(!content.endsWith("?") && !content.endsWith("？")){
                content += "?";
            }
        }
        paramsMap.put("content", content);

        paramsMap.put("imgList", deliverAddAsk.getImgList());
        // The category id comes from the singleton, while testitemsId, rewardGold, isOpen and
        // isVip are taken from the caller's DeliverAddAsk and sent as decimal strings.
        paramsMap.put("categoryId", String.valueOf(secondCategoryId));
        paramsMap.put("rewardGold", String.valueOf(deliverAddAsk.getRewardGold()));

        paramsMap.put("isOpen", String.valueOf(deliverAddAsk.getIsOpen()));
        paramsMap.put("isVip", String.valueOf(deliverAddAsk.getIsVip()));

        HttpUtil.post(ApiUrls.addAskUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.addAskOnSuccess(response);
                    } else {
                        // The server's msg is passed through verbatim so the screen can show why
                        // the question was rejected.
                        listener.addAskOnFailure(response.getMsg());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.addAskOnFailure();
            }
        });
    }

    public interface GetVipSurplusAskNumListener {

        void getVipSurplusAskNumOnSuccess(AskNumBean askNumBean);

        void getVipSurplusAskNumOnOnFailure();
    }

    /**
     * 获取会员剩余提问次数
     */
    public void getVipSurplusAskNum(final GetVipSurplusAskNumListener listener) {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));

        HttpUtil.post(ApiUrls.vipSurplusAskNumUrl, paramsMap, new HttpUtil.HttpCallback<AskNumBean>() {
            @Override
            public void onResponse(AskNumBean response) {
                // Code 1 forwards the remaining question count bean; other codes and transport
                // errors report failure, and a null reply calls neither method.
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.getVipSurplusAskNumOnSuccess(response);
                    } else {
                        listener.getVipSurplusAskNumOnOnFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getVipSurplusAskNumOnOnFailure();
            }
        });
    }

    public interface AdoptToAnswerListener {

        void adoptToAnswerOnSuccess(AdoptToAnswerBean adoptToAnswerBean);

        void adoptToAnswerOnFailure();
    }

    /**
     * 采纳回答
     */
    public void adoptToAnswer(final int askId, final int askMsgId, final int postion, final AdoptToAnswerListener listener) {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        // userId, askId and askMsgId identify who adopts which answer on which question; postion
        // is not sent and only returns in the reply.
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("askId", String.valueOf(askId));
        paramsMap.put("askMsgId", String.valueOf(askMsgId));

        HttpUtil.post(ApiUrls.adoptToAnswerUrl, paramsMap, new HttpUtil.HttpCallback<AdoptToAnswerBean>() {
            @Override
            public void onResponse(AdoptToAnswerBean response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        // The ids and the list position passed in are written back into the
                        // successful reply, so the listener knows which question, answer and row
                        // were adopted without keeping its own state.
                        response.setAskId(askId);
                        response.setAskMsgId(askMsgId);
                        response.setPostion(postion);

                        listener.adoptToAnswerOnSuccess(response);
                    } else {
                        listener.adoptToAnswerOnFailure();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.adoptToAnswerOnFailure();
            }
        });
    }

    public interface GetTestitemsPermissionListener {
        void gotoExamPointPage(int testItemsId);

        void gotoKYGroupBuyingPage(int groupBuyingId);

        void gotoKBGroupBuyingPage();

        void getTestitemsPermissionOnError();

        void getTestitemsPermissionOnFailure();
    }

    /**
     * 判断用户是否有该考点的权限
     */
    public void getTestitemsPermission(final int testItemsId, final GetTestitemsPermissionListener listener) {
        // Only the user and the exam point are sent; the group-buying id comes back from the
        // server.
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        paramsMap.put("testitemsId", String.valueOf(testItemsId));

        HttpUtil.post(ApiUrls.isTestitemsPermissionUrl, paramsMap, new HttpUtil.HttpCallback<TestitemsPermissionBean>() {
            @Override
            public void onResponse(TestitemsPermissionBean response) {
                // Inside a code 1 reply, isPermission 1 opens the exam point page for the same
                // testItemsId, and any other value, e.g. 0, routes to the group-buying page with
                // the id the server returned; a code 1 reply without data reports failure, whereas
                // a non-1 code or a transport error reports error.
                if (response != null) {
                    if (response.getCode() == 1) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getIsPermission() == 1) {
                                listener.gotoExamPointPage(testItemsId);
                            } else {
                                listener.gotoKYGroupBuyingPage(response.getData().getGroupBuyingId());
                            }
                        } else {
                            listener.getTestitemsPermissionOnFailure();
                        }
                    } else {
                        listener.getTestitemsPermissionOnError();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getTestitemsPermissionOnError();
            }
        });
    }

    public interface GetVipAskQuestionsPayListener {
        void getVipAskQuestionsPayOnSuccess();

        void getVipAskQuestionsPayOnLackMoney();

        void getVipAskQuestionsPayOnFailure();
    }

    /**
     * 余额支付
     */
    public void getVipAskQuestionsPay(int askNum, int payment, int balance, final GetVipAskQuestionsPayListener listener) {
        int userId = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        // askNum is sent as count and balance as goldAmount, each as the decimal string of the int
        // given.
        paramsMap.put("count", String.valueOf(askNum));
        paramsMap.put("payPrice", String.valueOf(payment));//支付金额
        paramsMap.put("goldAmount", String.valueOf(balance));

        HttpUtil.post(ApiUrls.vipAskQuestionsPayUrl, paramsMap, new HttpUtil.HttpCallback<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                if (response != null) {
                    int code = response.getCode();
                    // Code 31000 is singled out as insufficient funds and goes to
                    // getVipAskQuestionsPayOnLackMoney; a null reply, any other non-1 code or a
                    // transport error all end in getVipAskQuestionsPayOnFailure.
                    if (code == 1) {
                        listener.getVipAskQuestionsPayOnSuccess();
                    }else if(code == 31000){
                        listener.getVipAskQuestionsPayOnLackMoney();
                    } else {
                        listener.getVipAskQuestionsPayOnFailure();
                    }
                }else{
                    listener.getVipAskQuestionsPayOnFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getVipAskQuestionsPayOnFailure();
            }
        });
    }
}
