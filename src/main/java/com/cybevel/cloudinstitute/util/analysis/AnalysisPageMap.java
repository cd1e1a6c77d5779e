/*
 * Maps screen activities to the page names used in analytics, keyed by each activity's simple
 * class name. The constructor fills the table with fixed pairs through put(Class, String). Callers
 * later pass a running Activity to get(Activity), which builds the same simple-name key from the
 * instance's runtime class. Because the map is a plain HashMap<String, String>, the inherited
 * String-keyed put and get still work alongside these overloads. A lookup for an activity that was
 * never registered returns null.
 */
package com.cybevel.cloudinstitute.util.analysis;

import android.app.Activity;

import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointConsolidateActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.FeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishEssentialActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.yidian.ui.activity.AskManageActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;

import java.util.HashMap;

/**
 * 页面统一名称
 */

public class AnalysisPageMap extends HashMap<String, String> {

    /**
     * Stores the page name under activity.getSimpleName() and returns the value that key held
     * before, or null. Only the simple name is kept, so two activity classes with the same simple
     * name in different packages share one entry, and the later put replaces the earlier.
     */
    public String put(Class activity, String pageName) {
        return super.put(activity.getSimpleName(), pageName);
    }

    /**
     * Looks up by the runtime class of the instance, so a subclass of a registered activity has
     * its own simple name and gets null unless it is registered too; for example a MainActivity
     * instance yields the key "MainActivity" and returns "page_bkt_home".
     */
    public String get(Activity activity) {
        return get(activity.getClass().getSimpleName());
    }

    /**
     * Every instance builds its own copy of the table here. The entries are independent puts, so
     * their order matters only when two share a simple name, and then the last one wins.
     */
    public AnalysisPageMap() {
        put(MainActivity.class, "page_bkt_home"); //首页
        put(VideoListActivity.class, "page_bkt_video_list");// 专项视频列表页
        put(GoodsListNewActivity.class, "page_bkt_mall");// 商城页
        put(SmartLearningActivity.class, "page_bkt_smart_learning");// 为你定制页
        put(EverydayLearningActivity.class, "page_bkt_everyday_learning");// 名师超值好课
        put(ExamPointDetailsActivity.class, "page_bkt_exam_point_details"); // 知识点详细内容页
        put(ExamPointActivity.class, "page_gse_exam_points"); // 知识点入口页
        put(ExamPointLearningActivity.class, "page_bkt_exam_point_learning");// 知识点习题页
        put(OverYearsReadingQuestionsActivity.class, "page_bkt_reading_questions");// 阅读选择题页
        put(OverYearsActivity.class, "page_bkt_exam");// 历年真题页
        put(PublishEssentialActivity.class, "page_bkt_new_dynamic");// 动态详情页
        put(KBCybevelNoticeActivity.class, "page_bkt_notice");// 通知页
        put(ExamPointConsolidateActivity.class, "page_bkt_exam_point_consolidate");// 知识点巩固试题列表页
        put(ExamPointChapterActivity.class, "page_bkt_exam_point_chapter");// 知识点练习页面
        put(RankingActivity.class, "page_bkt_ranking");// 排行榜页
        put(UserCashActivity.class, "page_bkt_mine_cash");// 我的现金页
        put(UserGoldActivity.class, "page_bkt_mine_xuejinbi");// 我的学金币页
        put(BoughtExamPointActivity.class, "page_bkt_mine_user_purchase_record");// 购买记录页
        put(IntegrationMarketActivity.class, "page_bkt_mine_integration_market");// 兑换中心页
        put(ErrorExamActivity.class, "page_bkt_mine_wrong_question_record");// 错题记录页
        put(MyNoteListActivity.class, "page_bkt_mine_note_list");// 我的笔记页
        put(FeedBackActivity.class, "page_bkt_mine_feedback");// 意见反馈页
        put(QRCodeActivity.class, "page_bkt_mine_qrcode");// 我的二维码页
        put(MemberInfoActivity.class, "page_bkt_mine_account_settings");// 账号管理页
        put(UserRelationActivity.class, "page_bkt_mine_watch_list");//我的旁观列表页
        put(UserHomeActivity.class, "page_bkt_user_home");//我的主页
        put(CouponActivity.class,"page_bkt_mine_coupon");//我的优惠券
        put(SharePrizeActivity.class,"page_bkt_mine_share_a_prize");//分享有奖
        put(ContactUsActivity.class,"page_bkt_mine_contact_us");//联系我们
        put(AboutUs.class,"page_bkt_mine_about_us");//关于我们

        put(InformationActivity.class,"page_bkt_mine_information");//个人信息
        // Entries with page_yidian names share this one table with the page_bkt ones, including
        // two activities from the com.cybevel.yidian package, so their simple names must stay
        // distinct from every other key.
        put(NewDynamicActivity.class, "page_yidian_new_dynamic");// 一点问答动态详情页
        put(AskManageActivity.class,"page_yidian_mine_qa_manage");// 一点问答管理界面
        put(YDXXCollectActivity.class,"page_yidian_mine_collect");// 一点问答收藏页

    }


}
