package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import com.cybevel.cloudinstitute2.util.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * @description:api接口
 */

public class ApiEndpoints {
    // 服务器地址；字段名 "a" 由 replaceDomain 通过反射查找
    public static String a = "http://app.example";
    // The base under the names the callers read; setBaseUrl keeps them equal to a.
    public static String baseUrl = a;
    public static String BASE_URL = a;
    // Images and relative server paths are served from the same host.
    public static String HOST = a;
    public static String SERVER_ROOT_URL = a;
    public static String appserverUrl = a;
    public static String imageBaseUrl = a;
    public static String IMAGE_BASE_URL = a;
    public static String IMAGE_URL_PREFIX = a;
    public static String imageHost = a;
    public static String D_IMG_HOST = a;
    // GsonRequest.isNoAuthUrl compares the path after this separator.
    public static String urlSeparator = "/api/";
    public static String fullCategoryList = a + "/api/category/category_list";
    public static String testpaperCategoryList = a + "/api/testpaper/category_list";
    public static String testpaperIndex3 = a + "/api/testpaper/testpaper_index3";//获取模拟试卷列表
    public static String packageDetail = a + "/api/package/package_detail";// 套餐详情

    public static String emptyPath = "";
    public static String userInfo = a + "/api/user/user_info";
    public static String submitTestpaper = a + "/api/order/submit_testpaper";
    public static String submitPackage = a + "/api/order/submit_package";
    public static String resultList = a + "/api/user/learning/result_list";
    public static String addAsk = a + "/api/ask/add_ask";
    public static String addMsg = a + "/api/questionmsg/addmsg";
    public static String updateUser = a + "/api/user/update_user";
    public static String wxPayVipAddr = "/api/wxpay/vip_addr";
    public static String myAddress = "/api/userAddress/my_addr";
    public static String addAddress = "/api/userAddress/add_addr";
    public static String vipAskList = "/api/vipAsk/vip_ask_list";
    public static String askIndex1 = "/api/ask/ask_index1";
    public static String totalNotice = a + "/api/notice/totalCount";
    public static String shopShow = "/api/shop/show";
    public static String bookList = "/api/book/list";//获取书籍列表
    public static String bookItem1 = "/api/book/book_item1";
    public static String askDetail = a + "/api/ask/detail";
    public static String delAsk = "/api/ask/del_ask";
    public static String delAskMsg = a + "/api/ask/del_msg";
    public static String addAskMsg = "/api/ask/add_msg";
    public static String askTopCount = "/api/ask/top_count";
    public static String questionMsgList = "/api/questionmsg/list";
    public static String questionMsgTopMsg = "/api/questionmsg/topmsg";
    public static String questionMsgTotalCount = "/api/questionmsg/total_count";
    public static String webUploadPic = "/api/web/upload_pic";
    /**
     * These paths sit under "/wx/" rather than "/api/", so they do not contain the urlSeparator
     * text.
     */
    public static String wxUploadPicP = "/wx/web/uploadPic_P";
    public static String wxUploadPic = "/wx/web/upload_pic";
    public static String wxReview = "/wx/web/review";
    public static String queryPathParam = "?path=";
    public static String noticeList = "/api/notice/list";
    public static String editAsk = "/api/ask/edit_ask";
    public static String userAsk = "/api/user/user_ask";
    //修改密码
    public static String updatePassword = "/api/user/update_password";

    public static String userOrder3 = "/api/user/user_order3";
    public static String voteCallback = "/api/user/vote/callback";
    public static String submitCourse = "/api/order/submit_course";
    public static String groupBuyingShowInfo = "/api/groupbuying/show_info";
    public static String groupBuyingShowInfo1 = "/api/groupbuying/show_info1";
    public static String vipIntroduce = "/api/groupbuying/vip_introduce";
    public static String versionUpdate = "/api/version/update";  // 版本更新
    public static String payGroup = "/api/wxpay/pay_group";
    public static String alipayCreatePayOrder = "/api/aliopen/alipay/getCreatePayOrder";
    public static String gotoWxPayOrder = "/api/wxpay/gotoWXPayOrder";
    public static String shopTestpaper = "/api/testpaper/shop_testpaper";
    public static String categoryTreeJson = "/api/category/tree_json";
    /**
     * Another path-only value, under "/ios/" instead of "/api/", so switches leave it unchanged.
     */
    public static String courseVideo = "/ios/course/course_video";
    public static String addShare = "/api/shareLog/add_share";
    public static String shareCallback = "/api/shareLog/share_callback";
    public static String levelInfo2 = "/api/user/level_info2";

    public static String missionGoldGet = "/api/user/mission/gold_get";
    public static String checkIn = "/api/user/check_in";
    public static String userLevelIndex2 = "/api/user/user_level_index2";
    public static String adImg = "/api/advertisement/ad_img";
    public static String inviteShowCode = "/api/user/invite/show_code";
    public static String registerRegM = "/api/user/register/reg_m";


    public static String testpaperResult3 = "/api/testpaper/testpaper_result3";
    public static String goldActivity = "/api/gold/gold_activity";
    public static String rechargePayback = "/api/recharge/payback";
    public static String feedbackAdd = "/api/feedback/add";

    public static String userCollect = "/api/testitems/user_collect";
    public static String userCollect1 = "/api/testitems/user_collect1";//获取用户收藏列表
    public static String userCollectQuestion1 = "/api/testpaper/question/user_collect1";//获取用户收藏列表
    /**
     * Absolute and path-only fields are mixed even within one feature group. saveCollectUrl
     * carries the host, while userCollect1 just above does not, so check each initializer before
     * changing how a field is used.
     */
    public static String saveCollectUrl = a + "/api/testitems/save_collect";//收藏试题接口
    public static String deleteCollectUrl = a + "/api/testitems/delete_collect";//删除收藏试题接口
    public static String questionList3Url = a + "/api/testpaper/question/list3";//获取试题列表
    public static String testItemsPostOpt = "/api/testitems/postOpt";
    public static String testItemsResult = "/api/testitems/result";  // 试题考试反馈
    public static String questionPostOpt1 = "/api/testpaper/question/postOpt1";//试题考试反馈
    public static String collectQuestions = "/api/testpaper/question/collect_questions";//试卷收藏提交
    public static String everydayPostOpt = "/api/user/learning/everyday_postopt";//每日精选提交
    /**
     * collectQuestions2 carries the host, unlike collectQuestions two lines above, which is only a
     * path.
     */
    public static String collectQuestions2 = a + "/api/testpaper/question/collect_questions2";
    public static String isCollect = "/api/testpaper/question/is_collect";//试卷是否收藏

    public static String confirmOrder = "/api/order/confirm_order";
    public static String orderFlow = a + "/api/directional/flow/order_flow";
    public static String multiUploadPic = a + "/api/web/multiple_upload_pic";  // 多文件上传
    public static String uploadVideo = a + "/api/web/upload_video";  // 视频上传
    public static String activityReceiveIndex = a + "/api/activity/receive_index";
    public static String noteTopList = a + "/api/note/top_list";

    public static String userNote = a + "/api/note/user_note";
    public static String noteMsgList1 = a + "/api/note/msg_list1";
    public static String noteMsgCancelPraise = a + "/api/note/msg/cancel_parise";
    public static String noteMsgPraise = a + "/api/note/msg/parise";
    public static String questionMsgCancelPraise = a + "/api/questionmsg/cancel_parise";
    public static String questionMsgPraise = a + "/api/questionmsg/parise";
    public static String questionMsgList1 = a + "/api/questionmsg/list1";
    public static String updateNote = a + "/api/note/update_note";
    public static String noteItem = a + "/api/note/note_item";
    public static String noteDelTopCount = a + "/api/note/del_top_count";
    public static String noteTopCount = a + "/api/note/top_count";
    public static String showNote = a + "/api/note/show_note";
    public static String delNote = a + "/api/note/del_note";
    public static String noteAddMsg = a + "/api/note/add_msg";
    public static String addNote = a + "/api/note/add_note";


    public static String announcementClassifyList = a + "/api/announcement/classify/list";
    public static String announcementDetail = a + "/api/announcement/detail";
    public static String childCategory = a + "/api/category/child_category";
    public static String saveUsuallyCategory = a + "/api/category/save_usually";
    public static String noteMsgList = a + "/api/note/msg_list";
    public static String announcementCancelPraise = a + "/api/announcement/cancel_parise";
    public static String announcementPraise = a + "/api/announcement/parise";
    public static String announcementMsgCancelPraise = a + "/api/announcement/msg/cancel_parise";
    public static String announcementMsgPraise = a + "/api/announcement/msg/parise";
    public static String announcementMsgDel = a + "/api/announcement/msg/del_msg";

    public static String announcementMsgAdd = a + "/api/announcement/msg/add_msg";
    public static String announcementMsgList = a + "/api/announcement/msg/msg_list";
    public static String announcementMsgList1 = a + "/api/announcement/msg/msg_list1";

    public static String buyMsgAdd = a + "/api/buy/msg/add_msg";
    public static String buyMsgDel = a + "/api/buy/msg/del_msg";
    public static String buyMsgCancelPraise = a + "/api/buy/msg/cancel_parise";
    public static String buyMsgPraise = a + "/api/buy/msg/parise";
    public static String buyMsgTopCount = a + "/api/buy/msg/top_count";
    public static String buyMsgList3 = a + "/api/buy/msg/msg_list3";
    public static String buyMsgList2 = a + "/api/buy/msg/msg_list2";
    public static String buyMsgList1 = a + "/api/buy/msg/msg_list1";
    public static String buyMsgList = a + "/api/buy/msg/msg_list";
    public static String userOrder4 = a + "/api/user/user_order4";
    public static String studyPlanList = a + "/api/gold/study_plan_list";
    public static String strengthenQuestionSubmit = a + "/api/testitems/strengthen_question_submit";
    public static String testItemsHomePage = a + "/api/testitems/home_page";
    public static String cashWithdrawLog = a + "/api/user/cash_withdraw_log";
    public static String cashWithdrawPost = a + "/api/user/cash_withdraw_post";
    public static String cashWithdrawSelect = a + "/api/user/cash_withdraw_select";
    public static String practiceInfiniteAnswer = a + "/api/intelligent/practice/infinite_answer";

    public static String lockStatus = a + "/api/testitems/lock_status";
    public static String questionList = a + "/api/testitems/question_list";
    public static String questionListParse = a + "/api/testitems/question_list_listparse";
    public static String testItemsQuestionSubmit = a + "/api/testitems/question_submit";

    /**
     * Holds the same address as alipayPay further down. As its own field it is rewritten
     * separately by each switch, and it stays equal to alipayPay because both get the same prefix
     * swap.
     */
    public static String alipayPayAlt = a + "/api/payment/alipay/pay";
    public static String wxPayCommonPay = a + "/api/wxpay/common_pay";

    public static String cashProfitLog = a + "/api/user/cash_profit_log";

    public static String refreshGoods = a + "/api/goods/refresh_goods";
    public static String groundingGoods = a + "/api/goods/grounding_goods";

    public static String logisticsList = a + "/api/goods/logistics_list";
    public static String expedite = a + "/api/goods/expedite";

    public static String goodsOrderItem = a + "/api/goods/order/order_item";
    public static String goodsItem = a + "/api/goods/goods_item";
    public static String myPublishGoods = a + "/api/goods/my_publish_goods";

    public static String bargain = a + "/api/groupbuying/bargain";
    public static String bargainShareCallback = a + "/api/groupbuying/bargain_share_callback";
    public static String studyPlanPage = a + "/api/gold/study_plan_page";

    /**
     * Same address as goodsItem. Both fields get the same rewrite on a switch, so they keep
     * matching.
     */
    public static String goodsItemDup = a + "/api/goods/goods_item";

    public static String postIdentityInfo = a + "/api/goods/post_identity_info";
    public static String identityInfo = a + "/api/goods/identity_info";

    public static String alipayIsAuthorize = a + "/api/goods/alipay_is_authorize";
    public static String zhimaCreditScore = a + "/api/goods/zhima_credit_score";

    public static String sendGoods = a + "/api/goods/send_goods";
    public static String goodsSendInfo = a + "/api/goods/goods_send_info";

    public static String updateAddr = a + "/api/userAddress/update_addr";
    public static String userAddr = a + "/api/userAddress/user_addr";

    public static String goodsMsg = a + "/api/goods/msg";

    public static String buyedGoodsList = a + "/api/goods/buyed_goods_list";

    public static String saleGoodsList = a + "/api/goods/sale_goods_list";

    public static String goodsList = a + "/api/goods/goods_list";

    public static String goodsPublish = a + "/api/goods/goods_publish";
    public static String delGoods = a + "/api/goods/del_goods";
    public static String underGoods = a + "/api/goods/under_goods";
    public static String confirmGoods = a + "/api/goods/confirm_goods";
    public static String noPassGoods = a + "/api/goods/no_pass_goods";

    public static String goodsOrderConfirm = a + "/api/goods/order/confirm_order";

    public static String goodsMsgList = a + "/api/goods/msg_list";

    public static String alipayCouponGet = a + "/api/coupon/alipay_coupon_get";
    public static String couponRegister = a + "/api/coupon/coupon_register";
    public static String alipayAuth = a + "/api/payment/alipay/auth";
    public static String alipayAuthCode = a + "/api/coupon/alipay_auth_code";

    public static String groupBuyingInfo = a + "/api/groupbuying/groupbuying_info";

    public static String majorList = a + "/api/goods/major_list";
    public static String collegeList = a + "/api/goods/college_list";

    public static String testpaperQuestion = a + "/api/testpaper/question";

    public static String testItemShare = a + "/api/ask/testitem_share";
    public static String shareTopic = a + "/api/shareLog/topic";
    /**
     * Equal to a at load. Its whole value is the old base, so rebase turns it into exactly the new
     * base, just like baseUrl.
     */
    public static String baseUrlCopy = "" + a;
    public static String existEssential = a + "/api/essential/exist_essential";
    public static String homeTopic = a + "/api/topic/home_topic";
    public static String topicDetail = a + "/api/topic/detail";
    public static String topicSquare = a + "/api/topic/square";
    public static String signinAppSignout = a + "/api/user/signin/app_signout";

    public static String topicAdd = a + "/api/topic/add";
    public static String topicListByName = a + "/api/topic/list_by_name";

    public static String callVip = a + "/api/groupbuying/call_vip";
    public static String delDynamic = a + "/api/ask/del_dynamic";
    public static String updateCategory = a + "/api/user/update_category";
    public static String askTopList = a + "/api/ask/top_list";
    public static String askMsgList1 = a + "/api/ask/msg_list1";
    public static String askMsgList = a + "/api/ask/msg_list";
    public static String askUserList = a + "/api/ask/user_list";
    public static String askTopCountTop = a + "/api/ask/ask_top_count";
    public static String closeRecommend = a + "/api/friends/circle/close_recommend";
    public static String attentionList = a + "/api/user/attention_list";
    public static String personalHomepage = a + "/api/friends/circle/personal_homepage";
    public static String userAttentionAdd = a + "/api/user/attention";
    public static String circleIndexList2 = a + "/api/friends/circle/index_list2";
    public static String circleIndexList1 = a + "/api/friends/circle/index_list1";
    public static String circleIndexList = a + "/api/friends/circle/index_list";
    public static String packageHead1 = a + "/api/package/package_head1";
    public static String learningPage = a + "/api/user/report/learning_page";
    public static String studyIndex = a + "/api/testitems/study_index";
    public static String errorQuestionList = a + "/api/testitems/error_question_list";
    public static String practiceQuestionPost = a + "/api/testitems/practice_question_post";
    public static String practiceQuestionList = a + "/api/testitems/practice_question_list";
    public static String practicePostExam = a + "/api/intelligent/practice/post_exam";
    public static String practiceList2 = a + "/api/intelligent/practice/list2";
    public static String practiceList1 = a + "/api/intelligent/practice/list1";
    public static String extractInfo = a + "/api/intelligent/practice/extract_info";
    public static String extractSet = a + "/api/intelligent/practice/extract_set";

    public static String announcementListV37 = a + "/api/announcement/listV37";
    public static String announcementList1 = a + "/api/announcement/list1";
    public static String vipMyMsgList = a + "/api/vipAsk/vip_my_msg_list";
    public static String userVip = a + "/api/groupbuying/user_vip";
    public static String missionListV3 = a + "/api/user/mission/list_v3";
    public static String errorItems = a + "/api/book/error_items";
    public static String reviewItems = a + "/api/book/review_items";
    public static String bookShelfList = a + "/api/book/book_list";
    public static String qListParse1 = a + "/api/testitems/q_listparse1";
    public static String qList1 = a + "/api/testitems/q_list1";
    public static String everydayQList2 = a + "/api/user/learning/everyday_qlist2";
    public static String sendMessage = a + "/api/user/sendMessage/send";
    public static String listParse3 = a + "/api/testpaper/question/list_parse3";
    public static String alipayPay = a + "/api/payment/alipay/pay";
    public static String checkAccount = a + "/api/user/register/check_account";
    public static String cssStyle = a + "/api/testpaper/question/css_style";
    public static String shareImg = a + "/api/advertisement/share_img";
    public static String earningsLog = a + "/api/user/earnings_log";
    public static String submitRemain = a + "/api/order/submit_remain";
    public static String listAnswer = a + "/api/testpaper/question/list_answer";
    public static String rankingPackageReceive = a + "/api/user/ranking/packageReceive";
    public static String rankingKnow = a + "/api/user/ranking/know";
    public static String rankingLearning = a + "/api/user/ranking/learning";
    public static String signinAppOpen = a + "/api/user/signin/app_open";
    public static String signinGetting = a + "/api/user/signin/getting";
    public static String signinIsGet = a + "/api/user/signin/is_get";
    public static String acceptMsg = a + "/api/ask/accept_msg";
    public static String rechargeIntegral = a + "/api/user/recharge_integral";
    public static String restIntegral = a + "/api/user/rest_integral";
    public static String vipAskIndex = a + "/api/vipAsk/vip_ask_index";
    public static String vipAddAsk = a + "/api/vipAsk/vip_add_ask";
    public static String delAddress = a + "/api/userAddress/del_addr";
    public static String addrItem = a + "/api/userAddress/addr_item";
    public static String delNoteMsg = a + "/api/note/msg/del_msg";
    public static String delQuestionMsg = a + "/api/questionmsg/del_msg";
    public static String shareLogList = a + "/api/share/log/share_log";
    public static String submitBook = a + "/api/order/submit_book";
    public static String bookPackage1 = a + "/api/book/book_package1";
    public static String testItemsFeedbackAdd = a + "/api/testitemsFeedback/add";


    public static String deleteCollect1 = "/api/testpaper/question/delect_collect";//试卷删除收藏
    public static String saveCollect1 = "/api/testpaper/question/question_collect";
    public static String collectTestItems = "/api/testitems/collect_testitems";


    public static String testItemsList = "/api/ask/testitems_list"; // 关联习题列表
    public static String askItem = "/api/ask/ask_item"; // 提问详情接口
    public static String addAttention = "/api/ask/attention/add_attention"; // 关注接口
    public static String delAttention = "/api/ask/attention/del_attention"; // 取消关注接口
    public static String questionMsgMyList = "/api/questionmsg/my_list"; // 我的在线咨询
    public static String userAttention = "/api/user/user_attention"; // 关注
    public static String inviteSaveLog = "/api/user/invite/save_log";
    public static String userOrder = "/api/order/user_order"; // 订单
    public static String myMsgList = "/api/ask/my_msg_list"; // 我的回复
    public static String askMsgPraise = a + "/api/ask/msg/parise";
    public static String askMsgCancelPraise = a + "/api/ask/msg/cancel_parise";
    public static String payDefense = "/api/wxpay/pay_defense";
    public static String questionShow = "/api/testpaper/question/show";
    public static String shortMenuList1 = "/api/shortmenu/list1";
    public static String courseList = "/api/video/course_list";
    public static String retrievePassword = "/api/user/retrieve_password";
    public static String adCancelPraise = a + "/api/advertisement/cancel_praise";//广告点赞取消
    public static String adPraise = a + "/api/advertisement/praise";//广告点赞
    public static String adMsgCancelPraise = a + "/api/advertisement/msg/cancel_praise";//广告下留言点赞取消
    public static String adMsgPraise = a + "/api/advertisement/msg/praise";//广告下留言点赞
    public static String adMsgDel = a + "/api/advertisement/msg/del_msg";//广告下留言删除
    public static String adMsgAdd = a + "/api/advertisement/msg/add_msg";//广告留言
    public static String adMsgList = a + "/api/advertisement/msg/msg_list";//广告留言列表
    public static String mtTestItemsResult = a + "/api/testitems/mtTestItemsResult";
    public static String groupBuyingPackageIndex = a + "/api/groupbuying/packageIndex";

    public static String appConvert = a + "/api/third/party/appConvert";//其他第三方app转化
    public static String analyticsAppConvert = a + "/api/analytics/appconvert"; //上传第三方转化接口
    public static String wbConvert = a + "/api/third/party/sendWbActivateInfo";
    public static String goodsSearch = a + "/api/goods/goods_search";//搜索
    public static String essentialRankList = a + "/api/essential/rank_list";
    public static String essentialList = a + "/api/essential/list";
    //有道题留言删除
    public static String drysalteryDelMsg = a + "/api/essential/drysaltery_delmsg";
    //有道题提问留言点赞
    public static String drysalteryMsgGive = a + "/api/essential/drysaltery_msg_give";
    //有道题提问留言
    public static String drysalteryAddMsg = a + "/api/essential/drysaltery_addmsg";
    //有道题提问详情留言列表
    public static String drysalteryDetailComment = a + "/api/essential/drysaltery_detail_comment";
    //有道题提问点赞
    public static String drysalteryGive = a + "/api/essential/drysaltery_give";
    //有道题提问详情
    public static String drysalteryDetail = a + "/api/essential/drysaltery_detail";
    public static String drysalteryDetailH5 = a + "/api/essential/drysaltery_detail_h5";
    //有道题发布有道题
    public static String publishEssential = a + "/api/essential/publish_essential";
    public static String connectUs = a + "/api/user/user_connect_us";
    /**
     * Same address as checkAccount, and the next line repeats sendMessage. Each copy is rewritten
     * on its own with the same result.
     */
    public static String checkAccountAlt = a + "/api/user/register/check_account";
    public static String sendMessageAlt = a + "/api/user/sendMessage/send";
    public static String retrievePassword1Check = a + "/api/user/retrieve_password1_check_valid_code";
    public static String retrievePassword1 = a + "/api/user/retrieve_password1";
    public static String checkExtendInviteCode = a + "/api/user/signin/check_extend_invite_code";
    public static String bindMobile = a + "/api/user/bind_mobile";
    /**
     * Only the leading base decides whether a field is rewritten, so addresses outside "/api/" on
     * the same host, like this page and the images below, switch hosts too.
     */
    public static String privacyAgreementHtml = a + "/frontEnd/embedded/privacy-agreement.html";
    public static String userAgreement = a + "/api/user/user_agreement";
    public static String userDiscount = a + "/api/user/user_discount";
    public static String lastStudyTestItems = a + "/api/testitems/last_study_testitems";
    public static String welfareApiData = a + "/api/welfare/api_data";
    public static String downloadVideo = a + "/api/web/download_video";

    /**
     * Image addresses on the same host. They follow the base through both switches like the API
     * addresses.
     */
    public static String contactUsImage1 = a + "/images/contactUs/1.png";
    public static String contactUsImage2 = a + "/images/contactUs/2.png";
    public static String contactUsImage3 = a + "/images/contactUs/3.png";
    public static String contactUsImage4 = a + "/images/contactUs/4.png";
    public static String kyVipPay = a + "/api/wxpay/kyVipPay";

    /**
     * The query "?appFlag=2" survives both switches. rebase replaces only the leading old base,
     * and replaceDomain's pattern stops at the first "/" after the host.
     */
    public static String userAgreementH5 = a + "/views/share/userAgreement.html?appFlag=2";
    public static String submitAiCorrect = a + "/api/testpaper/question/submitAICorrect"; // 提交Ai批改
    public static String startCorrect = a + "/api/testpaper/question/startCorrect"; // 试卷开始批改
    public static String getAiCorrectInfo = a + "/api/groupbuying/getAICorrectInfo";

    // Names the callers read for the constants above.
    public static String OVER_YEAR_EXAM_URL = testpaperIndex3;
    /**
     * Each alias gets a copy of its source's value during class initialization, which runs in
     * declaration order, so the source must be declared above. After that the two are unrelated
     * fields that match only because each switch rewrites both the same way.
     */
    public static String RESULT_LIST = resultList;
    public static String EVERYDAY_Q_LIST2 = everydayQList2;
    public static String EVERYDAY_POST_OPT = everydayPostOpt;
    public static String testItemsQuestionList = questionList;
    public static String questionList3 = questionList3Url;
    /**
     * Copies the path-only deleteCollect1, so this alias stays path-only after any switch.
     */
    public static String deleteCollect = deleteCollect1;
    public static String questionCollect = saveCollect1;
    public static String categoryTree = categoryTreeJson;
    public static String sendWbActivateInfo = wbConvert;
    public static String wxPayGotoOrder = gotoWxPayOrder;
    public static String wxPayPayGroup = payGroup;
    public static String groupBuyingVipIntroduce = vipIntroduce;
    public static String contactUsImg3 = contactUsImage3;
    public static String contactUsImg4 = contactUsImage4;
    public static String STRENGTHEN_INTRO_URL = studyPlanPage;
    /**
     * Built from a directly rather than from another field, so it is rewritten like any other
     * absolute address.
     */
    public static String SAVE_CONTINUE_TEST_ITEM = a + "/api/testitems/save_continue_testitems";

    /**
     * Points every absolute address of this class (and of ApiConfig) at baseUrl. Input that is
     * empty or does not start with "http" changes nothing.
     */
    public static void setBaseUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl) || !baseUrl.startsWith("http")) {
            return;
        }
        // Snapshot of the current base. Rebasing this class rewrites a itself partway through the
        // field loop, and Class.getFields returns fields in no set order. Without this copy,
        // fields reached after a, and all of ApiConfig, would be compared with the new base and
        // left unchanged.
        String oldBase = a;
        rebase(ApiEndpoints.class, oldBase, baseUrl);
        // ApiConfig is compared with the same saved old base, so only its public static non-final
        // String fields that begin with this class's previous a get the new base.
        rebase(ApiConfig.class, oldBase, baseUrl);
        // a itself began with (indeed equalled) the old base, so by now it equals baseUrl. The log
        // shows the value in effect after the switch.
        LogUtils.log("DOMAIN1:" + a);
    }

    /**
     * Replaces the leading oldBase of every public static String field of clazz with newBase.
     */
    public static void rebase(Class<?> clazz, String oldBase, String newBase) {
        // getFields yields only public fields, including inherited ones, so fields that are not
        // public are never rebased.
        for (Field field : clazz.getFields()) {
            int modifiers = field.getModifiers();
            // Instance fields are skipped because get(null) needs no object only for statics.
            // Final fields are skipped because Field.set throws on a static final field.
            // Non-String fields are skipped so the cast below cannot fail.
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() != String.class) {
                continue;
            }
            try {
                String value = (String) field.get(null);
                // Null values are skipped. The test is a plain character prefix comparison, so
                // every value that begins with oldBase is rewritten, whatever follows it.
                if (value != null && value.startsWith(oldBase)) {
                    field.set(null, newBase + value.substring(oldBase.length()));
                }
            } catch (IllegalAccessException e) {
                // A failure on one field is only printed, and the loop goes on to the remaining
                // fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换域名：把所有以 http:// 开头的静态地址的域名部分替换为新域名，并更新 a
     */
    public static void replaceDomain(String domain) {
        if (!TextUtils.isEmpty(domain) && domain.startsWith("http://")) {
            try {
                // Only this class is scanned. Unlike setBaseUrl, ApiConfig is never touched here,
                // and matching does not depend on the current value of a.
                for (Field field : ApiEndpoints.class.getFields()) {
                    // Fields are selected by their type name containing "String", which includes
                    // java.lang.String. Final fields are not excluded here, and this class
                    // declares none.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().indexOf("String") != -1) {
                        field.setAccessible(true);
                        field.set(null, field.get(null).toString().replaceFirst("^http://[^/]+", domain));
                    }
                }
                Field field = ApiEndpoints.class.getField("a");
                field.setAccessible(true);
                field.set(null, domain);
                LogUtils.log("DOMAIN1:" + a);
            } catch (Exception e) {
                // Any exception ends the method here, whether from a field access, the lookup of a
                // or the regex replacement. Fields already rewritten keep their new values, and a
                // is left unchanged if the failure came before it was set.
                e.printStackTrace();
            }
            return;
        }
    }

}
