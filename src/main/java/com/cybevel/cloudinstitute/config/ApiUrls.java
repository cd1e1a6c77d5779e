/*
 * Holds every server endpoint as a public static String, built when the class initializes by
 * appending a path to the base address in a. Concatenation copies the base into each value, so
 * changing a alone would leave every URL on the old host. updateBaseUrl therefore scans all public
 * static String fields by reflection and swaps the old base inside each one. The alias fields
 * further down copy other URLs during initialization and are rewritten by the same pass, so they
 * stay in step with their sources after a switch.
 */
package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 请求地址类
 */
public class ApiUrls {
    // 字段名 "a" 在 updateBaseUrl 中通过反射按名称查找
    public static String a = "https://ws.api.example";
    // The base under the name the callers read; updateBaseUrl rewrites it with the rest.
    public static String baseUrl = a;
    public static String stsInfoUrl = a + "/yidianApi/api/video/stsInfo";
    public static String loginWeixinUrl = a + "/loginApi/login/loginWeixin";
    public static String loginMobileUrl = a + "/loginApi/login/loginMobile";
    public static String loginQqUrl = a + "/loginApi/login/loginQQ";
    public static String loginPwUrl = a + "/loginApi/login/loginPW";

    /**
     * Paths under /ks make up most of the list. The replacement in updateBaseUrl touches only the
     * base prefix, so these paths stay as written.
     */
    public static String bannerUrl = a + "/ks/home/getBanner";
    public static String menuInfoUrl = a + "/ks/home/geMenuInfo";// 菜单配置接口
    public static String kaobaListUrl = a + "/ks/category/kaoba/list";
    public static String kaobaFourListUrl = a + "/ks/category/kaoba/four/list";
    public static String secondCategoryUrl = a + "/ks/category/getSecondCategory";
    public static String xiaoxiListUrl = a + "/ks/category/xiaoxi/list";
    public static String couponsUrl = a + "/ks/coupon/getCoupons";
    public static String giveCouponUrl = a + "/ks/coupon/giveCoupon";
    public static String medalUrl = a + "/ks/home/getMedal";
    public static String userMedalUrl = a + "/ks/user/medal";
    /**
     * Same path as menuInfoUrl, but a separate field, so updateBaseUrl rewrites each of them on
     * its own.
     */
    public static String menuInfoAltUrl = a + "/ks/home/geMenuInfo";// 首页配置地址
    public static String advUrl = a + "/ks/adv/getAdv";// 广告位
    public static String groupBuyingIntroUrl = a + "/ks/groupBuying/intro";// 拼团介绍
    public static String groupBuyingMsgListUrl = a + "/ks/groupBuying/msgList";// 拼团消息列表
    public static String groupBuyingDiscountListUrl = a + "/ks/groupBuying/discountList";// 拼团优惠列表
    public static String groupBuyingContactInfoUrl = a + "/ks/groupBuying/contactInfo";
    public static String resultForMedalUrl = a + "/ks/testitems/resultForMedal";
    public static String simulationTestListUrl = a + "/ks/groupBuying/simulationTestList";// 模拟考试列表
    public static String simulationTestUrl = a + "/ks/groupBuying/simulationTest";// 模拟考试详情
    public static String receiveOpenCouponUrl = a + "/ks/coupon/receiveOpenCoupon";
    public static String kyVipUserUrl = a + "/ks/groupBuying/kyVipUser";
    public static String kyVipMainUrl = a + "/ks/groupBuying/kyVipMain";
    public static String checkInDayCheckUrl = a + "/ks/api/checkIn/dayCheck";
    public static String serverTimeUrl = a + "/ks/sys/serverTime";
    public static String vipUserUrl = a + "/ks/groupBuying/vipUser";
    public static String vipMainUrl = a + "/ks/groupBuying/vipMain";
    public static String selectVipUrl = a + "/ks/groupBuying/selectVip";
    public static String selectTestitemGroupBuyingUrl = a + "/ks/groupBuying/selectTestitemGroupBuying";
    public static String prepareExamBuyingInfoUrl = a + "/ks/groupBuying/prepareExamBuyingInfo";
    public static String findCollegeListUrl = a + "/ks/api/college/findCollegeList";
    public static String findMajorDetailByNameUrl = a + "/ks/api/majorDetail/findMajorDetailByName";
    public static String findTutorByCollegeAndMajorUrl = a + "/ks/api/researchTutor/findTutorByCollegeAndMajor";
    public static String findTestPaperByMajorIdUrl = a + "/ks/api/testPaper/findTestPaperByMajorId";
    public static String prepareExamUrl = a + "/ks/groupBuying/prepareExam";
    public static String prepareExamVideoListUrl = a + "/ks/groupBuying/prepareExamVideoList";
    public static String insertCommentReplyUrl = a + "/ks/comment/insertCommnetReply";
    public static String getCommentListUrl = a + "/ks/comment/getCommentList";
    public static String delCommentReplyUrl = a + "/ks/comment/delCommentReply";
    public static String getRadarUrl = a + "/ks/detection/getRadar";
    public static String getBookDimensionalityUrl = a + "/ks/detection/getBookDimensionality";
    public static String getSubjectEnhanceScoreUrl = a + "/ks/detection/getSubjectEnhanceScore";
    public static String getBookEnhanceScoreUrl = a + "/ks/detection/getBookEnhanceScore";
    public static String getThoroughTestUrl = a + "/ks/detection/getThoroughTest";
    public static String getBookAliasByCategoryUrl = a + "/ks/detection/getBookAliasByCategory";
    public static String detectionPayInfoUrl = a + "/ks/detection/getPayInfo";
    public static String delCommentUrl = a + "/ks/comment/delComment";
    public static String likeUrl = a + "/ks/comment/like";// 点赞
    public static String cancelLikeUrl = a + "/ks/comment/cancelLike";// 取消点赞
    public static String insertCommentUrl = a + "/ks/comment/insertComment";// 评论
    public static String insertCommentLoveUrl = a + "/ks/comment/insertCommentLove";// 给评论点赞
    public static String deleteCommentLoveUrl = a + "/ks/comment/deleteCommentLove";// 取消给评论点赞
    public static String getCommentReplyUrl = a + "/ks/comment/getCommentRelpy";// 获取评论回复
    public static String commitTestpaperUrl = a + "/ks/detection/commitTestpaper";
    public static String recentDateUrl = a + "/ks/studyReport/getRecentDate";
    public static String historyDateUrl = a + "/ks/studyReport/getHistoryDate";
    public static String categoryAndSumUrl = a + "/ks/studyReport/getCategoryAndSum";
    public static String errorsListUrl = a + "/ks/studyReport/getErrorsList";
    public static String studyReportPayInfoUrl = a + "/ks/studyReport/getPayInfo";
    public static String shareInfoUrl = a + "/ks/studyReport/getShareInfo";
    public static String orderWebUrl = a + "/ks/order/web";
    /**
     * The stored value ends with a slash, so any segment a caller appends lands directly after it.
     */
    public static String vipSwitchUrl = a + "/ks/vip/config/switch/";
    public static String userOrderUrl = a + "/ks/user/order";
    public static String billUrl = a + "/ks/bill";
    public static String billMakeUrl = a + "/ks/bill/make";
    public static String billInfoUrl = a + "/ks/bill/info";
    public static String userRechargeUrl = a + "/ks/user/recharge";
    public static String findAskInfoListUrl = a + "/ks/api/ask/findAskInfoList";
    public static String findAskMsgDetailsUrl = a + "/ks/api/askMsg/findAskMsgDetails";
    public static String gruopUsersUrl = a + "/ks/group/dynamic/gruopUsers";
    public static String dynamicHomeUrl = a + "/ks/group/dynamic/home";// 动态首页
    public static String dynamicDaliyUrl = a + "/ks/group/dynamic/daliy";
    public static String daliyLearnUrl = a + "/ks/daliy/learn";
    public static String rankingUrl = a + "/ks/group/ranking";// 排行榜
    public static String rankingPraiseUrl = a + "/ks/group/ranking/praise";// 排行榜点赞
    public static String addAskAttentionUrl = a + "/ks/api/askAttention/addAskAttention";//关注问题
    public static String cancelAskAttentionUrl = a + "/ks/api/askAttention/cancelAskAttention";//取消关注问题
    public static String isRecommendUrl = a + "/ks/api/ask/isRecommend";
    public static String usefulQuestionUrl = a + "/ks/api/askMsg/usefulQuestion";//觉得问题有用
    public static String cancelUsefulQuestionUrl = a + "/ks/api/askMsg/cencelUsefulQuestion";//取消觉得问题有用
    public static String delAskByMyselfUrl = a + "/ks/api/ask/delAskByMyself";//删除提问
    public static String addAskUrl = a + "/ks/api/ask/addAsk";//添加提问
    public static String adoptToAnswerUrl = a + "/ks/api/askMsg/adoptToAnswer";//采纳回答
    public static String answerQuestionUrl = a + "/ks/api/askMsg/answerQuestion";
    public static String vipSurplusAskNumUrl = a + "/ks/api/askMsg/vipSurplusAskNum";// vip提问问题剩余数量
    public static String findBalanceGoldUrl = a + "/ks/api/goldConfig/findBalanceGold";
    public static String isTestitemsPermissionUrl = a + "/ks/api/ask/isTestitemsPermission";
    public static String dynamicListUrl = a + "/ks/group/dynamic/list";// 动态列表
    public static String dynamicUrl = a + "/ks/group/dynamic";// 动态查询
    public static String dynamicMsgUrl = a + "/ks/group/dynamic/msg";// 动态评论
    /**
     * Upload endpoints, this one and createSecurityTokenUrl, sit under /upload on the same base.
     */
    public static String ossPostUrl = a + "/upload/oss/post";// OSS上传
    /**
     * Also ends with a slash, unlike dynamicUrl, which holds the same path without it.
     */
    public static String dynamicBaseUrl = a + "/ks/group/dynamic/";// 组动态
    public static String dynamicPraiseUrl = a + "/ks/group/dynamic/praise";// 点赞
    public static String askByTypeListUrl = a + "/ks/api/ask/askByTypeList";// 按类型获取提问列表
    public static String askMsgListUrl = a + "/ks/api/ask/askMsgList";// 提问回复列表
    public static String myAttentionListUrl = a + "/ks/api/ask/getMyAttentionList";// 我的关注
    public static String dynamicMsgReplyListUrl = a + "/ks/group/dynamic/msgReplyList";// 动态评论下面的回复列表
    /**
     * The /txIm entries share the base with the /ks ones, so one base switch moves them too.
     */
    public static String imSigUrl = a + "/txIm/im/getSig";// 获取用户签名
    public static String imAccountImportUrl = a + "/txIm/im/accountImport";// 导入用户
    public static String imCheckBlackUrl = a + "/txIm/im/checkBlack";// 黑名单查询
    public static String courseInfoUrl = a + "/ks/course/getCourseInfo";// 课程详情
    public static String courseStudyListUrl = a + "/ks/course/getStudyList";// 学习列表
    public static String courseCouponListUrl = a + "/ks/course/geteCouponList";// 获取优惠券列表
    public static String useCouponUrl = a + "/ks/course/useCoupon";// 使用优惠券
    public static String vipAskQuestionsPayUrl = a + "/ks/api/ask/vipAskQuestionsPay";// vip提问支付
    public static String homeBlockUrl = a + "/ks/home/getBlock";//获取首页模块
    public static String homeBlockDetailUrl = a + "/ks/home/getBlockDetail";//获取首页模块详情
    public static String updateCoverImgUrl = a + "/ks/user/updateCoverImg";// 修改用户封面
    public static String userThemeFindAllUrl = a + "/ks/userTheme/findAll";//获取所有用户主题
    public static String customerFindByAppTypeUrl = a + "/txIm/customer/findByAppType";
    public static String prepareExamVideoDetailUrl = a + "/ks/groupBuying/prepareExamVideoDetail";// 备考视频详情
    public static String findGroupByCategoryUrl = a + "/ks/groupBuying/findGroupByCategory";// 按分类查询拼团
    public static String activity101Url = a + "/ks/activity/101";
    public static String goldMarketUrl = a + "/ks/api/gold/market";// 积分商城
    /**
     * Same value as goldMarketUrl; updateBaseUrl rewrites each of the two fields separately.
     */
    public static String goldMarketAltUrl = a + "/ks/api/gold/market";// 积分商城
    public static String goldMarketExpendUrl = a + "/ks/api/gold/market/expend";// 积分商城兑换
    public static String findByChapterIdUrl = a + "/ks/testitems/findByChapterId";
    public static String isPresenceByChapterIdUrl = a + "/ks/testitems/isPresenceByChapterId";
    public static String createSecurityTokenUrl = a + "/upload/oss/createSecurityTokenApp";
    /**
     * The /pay paths are built from the same base, so they follow any switch as well.
     */
    public static String cash0Url = a + "/pay/api/user/cash0";
    public static String advancelistUrl = a + "/pay/api/user/getAdvancelist";
    public static String shareOrderlistUrl = a + "/pay/api/user/getShareOrderlist";
    public static String shareLogUrl = a + "/pay/api/user/getShareLog";
    public static String setUserAccountUrl = a + "/pay/api/user/setUserAccount";
    public static String createTransferUrl = a + "/pay/api/user/createTransfer";
    public static String smartExerciseIndexUrl = a + "/ks/smartExercise/index";// 智能练习主页
    public static String scoreEstimateUrl = a + "/ks/smartExercise/scoreEstimate";// 成绩评估
    public static String getUserAccountUrl = a + "/pay/api/user/getUserAccount";// 获取用户账号
    public static String setUserCodeUrl = a + "/pay/api/user/setUserCode";// 设置用户code
    public static String productPageUrl = a + "/pay/api/activity/getProductPage";// 获取商品列表
    public static String productListUrl = a + "/pay/api/activity/getPrductList";// 获取商品列表
    public static String createShareUrl = a + "/pay/api/activity/createShare";// 创建分享
    public static String lighthouseSwitchUrl = a + "/pay/api/activity/lighthouseSwitch";// 开关
    public static String findUserGroupListUrl = a + "/txIm/im/findUserGroupList";// 我的群组
    public static String createGroupUrl = a + "/txIm/im/createGroup";// 创建群组
    public static String findAttentionListUrl = a + "/txIm/im/findAttentionList";// 关注列表
    public static String addGroupUserUrl = a + "/txIm/im/addGroupUser";// 添加群成员
    public static String imUserInfoUrl = a + "/txIm/im/userInfo";// 获取用户信息
    public static String delGroupUserUrl = a + "/txIm/im/delGroupUser";// 移除群成员
    public static String findImGroupInfoUrl = a + "/txIm/im/findImGroupInfo";// 查询群信息
    public static String updateGroupUrl = a + "/txIm/im/updateGroup";// 修改群信息
    public static String imGroupInitUrl = a + "/txIm/im/imGroupInit";// 群初始化
    public static String smartExerciseOutcomeUrl = a + "/ks/smartExercise/outcome";// 智能练习成绩
    public static String addGroupStatusUrl = a + "/txIm/im/addGruopStatus";
    public static String destroyGroupUrl = a + "/txIm/im/destroyGroup";// 解散群
    public static String getCustomerUrl = a + "/txIm/customer/getCustomer";// 获取客服账号
    public static String sendCustomerMsgUrl = a + "/txIm/customer/sendCustomerMsg";// 给客服发送消息
    /**
     * Last URL built from the base. Any new endpoint written as a + path is picked up by
     * updateBaseUrl with no further change, as long as it stays public static.
     */
    public static String searchLogUrl = a + "/ks/phonoSearch/searchLog";// 搜索记录

    // Names the callers read for the constants above.
    public static String IM_SIG_URL = imSigUrl;
    /**
     * Each alias copies the referenced string once, when the class initializes, and is an
     * independent field from then on. updateBaseUrl keeps it in sync only because its text
     * contains the old base too.
     */
    public static String IM_ACCOUNT_IMPORT_URL = imAccountImportUrl;
    public static String FIND_IM_GROUP_INFO_URL = findImGroupInfoUrl;
    public static String CUSTOMER_FIND_BY_APP_TYPE_URL = customerFindByAppTypeUrl;
    /**
     * Each alias must stay below the field it copies. Static initializers run in declaration
     * order, and naming a later field by its simple name here would not compile.
     */
    public static String delReplyUrl = delCommentReplyUrl;
    public static String photoSearchHistoryUrl = searchLogUrl;
    public static String smartLearningUrl = smartExerciseIndexUrl;

    public static void updateBaseUrl(String newBaseUrl) {
        // Null, empty or non-http input leaves every field unchanged; for example "ws.api.example"
        // without a scheme is ignored. The check is a plain prefix test, so https values pass as
        // well.
        if (TextUtils.isEmpty(newBaseUrl) || !newBaseUrl.startsWith("http")) {
            return;
        }
        try {
            Class clazz = ApiUrls.class;
            // getFields returns only public fields, in no guaranteed order. That is why the old
            // base is captured before the loop instead of being read from a inside it.
            Field[] fields = clazz.getFields();
            // 字段 a 本身也会在循环中被替换，先保存旧地址
            String oldBaseUrl = a;
            // One pass over all fields: each value is read, possibly rewritten and set back before
            // the next field is handled.
            for (Field f : fields) {
                // Only static fields can be read with the null receiver passed to f.get below.
                if (Modifier.isStatic(f.getModifiers())) {
                    String typeName = f.getType().getName();
                    // Matches on the type name, so java.lang.String fields qualify; every public
                    // static field in this class is a String.
                    if (typeName.indexOf("String") != -1) {
                        f.setAccessible(true);
                        // A field holding null would throw here. The catch below would then end
                        // the pass with earlier fields already switched and later ones still on
                        // the old base.
                        String value = f.get(null).toString();
                        // Only values that contain the old base change, and replace swaps every
                        // occurrence. For field a itself the value equals the old base, so it
                        // becomes exactly the new one.
                        if (value.contains(oldBaseUrl)) {
                            value = value.replace(oldBaseUrl, newBaseUrl);
                        }
                        // Written back even when unchanged, which leaves those values as they
                        // were.
                        f.set(null, value);
                    }
                }
            }
            // Sets a to the new base by name after the loop, so the next call compares against
            // this base. A second switch therefore works from whatever the first one installed.
            Field field = clazz.getField("a");
            field.setAccessible(true);
            field.set(null, newBaseUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
