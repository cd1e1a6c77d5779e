/*
 * Renders the learning home feed as a multi-type list. Each LearningListData row is one section:
 * its item type picks a layout, and its detail list feeds a nested list, a pager or a banner. The
 * base adapter calls convert for each row, which goes through convertItem to bindTabLayout for
 * type 1 or to bindDetailSection for types 2 to 11; that method builds a fresh inner adapter,
 * wires item taps and then calls bindMoreButton for the section's more link. Taps mostly start an
 * activity, post an EventBus event for the main screen or show a toast, and usually also record an
 * analytics event. Many destinations first check login state on BaseApplication and send the user
 * to sign-in instead. The tab section's page is kept in SpUtils under the key position, and five
 * inner adapters are held in fields so clearAdapterData can empty them.
 */
package com.cybevel.cloudinstitute.adapter.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.LearningStudyGroupAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.home.LearningListData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.RefreshStudyGroupListEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.KBCybevelNoticeAudioActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.PlayerViewActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.ReviewExActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningSettingNewActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.college.CollegeMajorContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.intelligenceInvestigative.IntelligenceInvestigativeActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.learngroup.LearningGroupListActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.BlackTechnologyActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.ProductClassActivity;
import com.cybevel.cloudinstitute.ui.activity.learning.SimpleExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.learnreport.LearnReportContainerActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarListActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.PreWarVideoDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.prewar.VideoBuyActivity;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity;
import com.cybevel.cloudinstitute.ui.activity.simulation.SimulationActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.audio.AudioUtils;
import com.cybevel.cloudinstitute.view.OverlayCardViewPager.BaseOverlayPageAdapter;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.xtablayout.XTabLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The item type of each row picks one of the layouts registered in the constructor, and the base
 * class passes the row and its holder to convert.
 */
public class LearningNewAdapter extends BaseMultiItemQuickAdapter<LearningListData, BaseViewHolder> {

    /**
     * Each of these fields holds the inner adapter created by the most recent bind of its section
     * type. A later bind of the same type replaces it, so clearAdapterData reaches only the latest
     * adapter per type.
     */
    private SimpleExamPointAdapter simpleExamPointAdapter;
    private InformationAdapter informationAdapter;
    private ProductClassAdapter productClassAdapter;
    private BlackTechnologyAdapter blackTechnologyAdapter;
    private PrepareExperienceAdapter prepareExperienceAdapter;
    /**
     * Set whenever a type 7 row is bound; clearAdapterData does not include it.
     */
    private LearningStudyGroupAdapter studyGroupAdapter;

    /**
     * Page index for the type 1 pager. It is loaded from SpUtils under the key position each time
     * that row is bound, applied after the pager is set up, and written back by onPageSelected for
     * pages 0 to 2.
     */
    private int selectedTab = 0;

    /**
     * Registers one layout per item type from 1 to 11. Types 5, 6, 9, 10 and 11 share
     * item_learning_other_layout and differ only in the inner adapter and click handling that
     * bindDetailSection gives them, so a change to that shared layout affects all five.
     */
    public LearningNewAdapter(List<LearningListData> data) {
        super(data);
        addItemType(1, R.layout.item_learning_layout);
        addItemType(3, R.layout.item_learning_information_layout);
        addItemType(2, R.layout.item_learning_simple_layout);
        addItemType(4, R.layout.item_learning_product_layout);
        addItemType(5, R.layout.item_learning_other_layout);
        addItemType(6, R.layout.item_learning_other_layout);
        addItemType(7, R.layout.item_learning_study_group);
        addItemType(8, R.layout.item_boutique_question_layout);
        addItemType(9, R.layout.item_learning_other_layout);
        addItemType(10, R.layout.item_learning_other_layout);
        addItemType(11, R.layout.item_learning_other_layout);
    }

    /**
     * Called by the base adapter for each bound row; it forwards unchanged so all binding logic
     * sits in convertItem.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final LearningListData item) {
        convertItem(helper, item);
    }

    /**
     * Returns without touching the holder's views when the row or its detail list is null;
     * otherwise the view type decides which binder runs.
     */
    protected void convertItem(final BaseViewHolder holder, final LearningListData learningListData) {
        if (learningListData == null) {
            return;
        }

        if (learningListData.getDetail() == null) {
            return;
        }

        // The switch uses the holder's view type, which the base class took from the row's item
        // type. Type 1 gets the tab pager, every type from 2 to 11 goes to bindDetailSection with
        // that same type, and any other value leaves the inflated layout unbound; for example a
        // row of type 9 reaches bindDetailSection(holder, row, 9).
        switch (holder.getItemViewType()) {
            case 1:
                bindTabLayout(holder, learningListData);
                break;
            case 2:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 3:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 4:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 6:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 5:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 7:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 8:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 9:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 11:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            case 10:
                bindDetailSection(holder, learningListData, holder.getItemViewType());
                break;

            default:
                break;
        }
    }

    /**
     * Binds a section header and its nested content for types 2 to 11. It shows llDetail, sets
     * tvTitle to the section name and, per type, builds a new inner adapter over the detail list
     * with a vertical LinearLayoutManager, attaches a tap handler and calls bindMoreButton; type 8
     * instead binds a single banner image with its own tvMore handler.
     */
    private void bindDetailSection(BaseViewHolder holder, LearningListData learningListData, int viewType) {
        // Coming from convertItem the list is already non-null, so this branch in practice catches
        // an empty list: size 0 hides llDetail and leaves the rest of the row unbound.
        if (learningListData.getDetail() == null || (learningListData.getDetail() != null && learningListData.getDetail().size() <= 0)) {
            holder.getView(R.id.llDetail).setVisibility(View.GONE);
            return;
        }

        holder.getView(R.id.llDetail).setVisibility(View.VISIBLE);
        holder.setText(R.id.tvTitle, learningListData.getName());

        RecyclerView recyclerView;

        switch (viewType) {
            case 2:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // A new adapter and layout manager are made on every bind, since the holder may be
                // reused from another row of the same type; the field then points at this latest
                // adapter.
                simpleExamPointAdapter = new SimpleExamPointAdapter(mContext, R.layout.item_simple_exampoint, learningListData.getDetail());
                simpleExamPointAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Stores the isLast_Ponint preference flag as true before opening the exam
                    // point screen with the tapped item's id and index 0.
                    SpUtil.putBoolean(mContext, "isLast_Ponint", "isLast_Ponint", true);
                    LearningDetailData exampoint = (LearningDetailData) adapter.getItem(position);
                    AnalyticsUtil.onEvent("index_limit_free_course_testitems_click", String.valueOf(exampoint.getId()));
                    Intent intent = new Intent(mContext, ExamPointActivity.class);
                    intent.putExtra("id", exampoint.getId());
                    intent.putExtra("index", 0);
                    mContext.startActivity(intent);
                });
                recyclerView.setAdapter(simpleExamPointAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;
            case 3:
                recyclerView = holder.getView(R.id.ryInformation);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                informationAdapter = new InformationAdapter(learningListData.getDetail());
                // bindToRecyclerView attaches this adapter to the list view, and the setAdapter
                // call below sets it on the same view again.
                informationAdapter.bindToRecyclerView(recyclerView);
                informationAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LearningDetailData information = (LearningDetailData) adapter.getItem(position);
                    AnalyticsUtil.onEvent("index_hotnews_news_click", String.valueOf(information.getId()));
                    // The detail address is the announcement endpoint plus the item id; for
                    // example id 42 gives announcementDetail + "?id=42".
                    String url = ApiEndpoints.announcementDetail + "?id=" + information.getId();

                    Intent intent = new Intent(mContext, KBCybevelNoticeAudioActivity.class);
                    // The whole section's detail list is converted by AudioUtils and passed along,
                    // so the audio screen receives every item of the section, not just the tapped
                    // one, together with the tapped item's id, title and url; type and count are
                    // fixed at 0.
                    intent.putExtra("key_audio_list", (Serializable) AudioUtils.fromLearningDetails(learningListData.getDetail()));
                    intent.putExtra("announ_id", information.getId());
                    intent.putExtra("type", 0);
                    intent.putExtra("title", information.getTitle());
                    intent.putExtra("url", url);
                    intent.putExtra("count", 0);
                    mContext.startActivity(intent);
                });
                recyclerView.setAdapter(informationAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            case 4:
                recyclerView = holder.getView(R.id.ryInformation);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                productClassAdapter = new ProductClassAdapter(mContext, R.layout.item_product_class, learningListData.getDetail());
                productClassAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LearningDetailData productClass = (LearningDetailData) adapter.getItem(position);
                    AnalyticsUtil.onEvent("index_special_elevation_course_special_topic_click", String.valueOf(productClass.getId()));
                    // Logs the product id and opens ProductLessonActivity through its start helper
                    // with that id.
                    ProductLessonActivity.start(mContext, productClass.getId());
                });
                recyclerView.setAdapter(productClassAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            case 6:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                prepareExperienceAdapter = new PrepareExperienceAdapter(mContext, R.layout.item_prepare_experience, learningListData.getDetail());
                prepareExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LearningDetailData preWarVideo = (LearningDetailData) prepareExperienceAdapter.getItem(position);

                    if (preWarVideo != null) {
                        // getOpen() equal to 1 opens the video detail with its id and title; any
                        // other value opens VideoBuyActivity with no extras.
                        if (preWarVideo.getOpen() == 1) {
                            Intent intent = new Intent(mContext, PreWarVideoDetailActivity.class);
                            intent.putExtra("videoId", preWarVideo.getId());
                            intent.putExtra("title", preWarVideo.getTitle());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, VideoBuyActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                    AnalyticsUtil.onEvent("index_exam_base_course_experience_war_click", String.valueOf(preWarVideo.getId()));
                });
                recyclerView.setAdapter(prepareExperienceAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            case 5:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                blackTechnologyAdapter = new BlackTechnologyAdapter(mContext, R.layout.item_black_technology, learningListData.getDetail());
                blackTechnologyAdapter.setOnItemClickListener((adapter, view, position) -> {
                    LearningDetailData blackTechnology = (LearningDetailData) adapter.getItem(position);

                    // Logs the tapped shortcut's valueId and valueDesc as one map event before
                    // dispatching, so every branch below, including the empty and default ones, is
                    // recorded.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(blackTechnology.getValueId()));
                    map.put("desc", blackTechnology.getValueDesc());
                    AnalyticsUtil.onEvent("index_black_ai_click", map);

                    // Dispatch is on valueId, not on list position. Value 2 does nothing, 3 posts
                    // SelectTabExamEvent for the main screen, 30 and 31 both go to
                    // openLearningGroup, and any value not listed, such as 11, 22 or 29, shows the
                    // short_cut_update_note toast.
                    switch (blackTechnology.getValueId()) {
                        case 1:
                            openVideoList();
                            break;

                        case 2:
                            break;

                        case 3:
                            EventBus.getDefault().post(new SelectTabExamEvent());
                            break;

                        case 4:
                            openErrorExam(blackTechnology);
                            break;

                        case 5:
                            openEverydayLearning();
                            break;

                        case 6:
                            openMembership();
                            break;

                        case 7:
                            handleNoteItem(blackTechnology);
                            break;

                        case 8:
                            openRanking();
                            break;

                        case 9:
                            handleQuizItem(blackTechnology);
                            break;

                        case 10:
                            handleChapterItem(blackTechnology);
                            break;

                        case 12:
                            openSmartLearningSetting();
                            break;

                        case 13:
                            openLearnReportWeb();
                            break;

                        case 14:
                            openReviewEx();
                            break;

                        case 15:
                            openErrorReview();
                            break;

                        case 16:
                            openGoodsList(blackTechnology);
                            break;

                        case 17:
                            openSimulation();
                            break;

                        case 18:
                            // Tests login with getUserId() > 0 rather than isLoggedIn(), like
                            // openCameraPage, and sends a signed-out user to sign-in without a
                            // toast.
                            if (BaseApplication.getInstance().getUserId() > 0) {
                                Intent intent = new Intent(mContext, IntelligenceInvestigativeActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                SignInNavigator.startSignIn(mContext);
                            }
                            break;

                        case 19:
                            openPreWarList();
                            break;

                        case 20:
                            openCollegeMajor();
                            break;

                        case 21:
                            openLearnReport();
                            break;

                        case 30:
                            openLearningGroup(blackTechnology);
                            break;

                        case 31:
                            openLearningGroup(blackTechnology);
                            break;

                        case 32:
                            openCameraPage();
                            break;

                        default:
                            ToastUtil.showText(mContext, mContext.getResources().getString(R.string.short_cut_update_note));
                            break;
                    }
                });
                recyclerView.setAdapter(blackTechnologyAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            // The study group list gets no tap handler here; only the more link is wired, through
            // bindMoreButton.
            case 7:
                recyclerView = holder.getView(R.id.rvStudyGroup);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                studyGroupAdapter = new LearningStudyGroupAdapter(mContext, R.layout.item_learning_study_group_cover, learningListData.getDetail());
                recyclerView.setAdapter(studyGroupAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            // Type 8 is a single banner rather than a list: tapping the image logs and posts
            // MainIndexEvent(2, 2), the same event the type 9 more link posts.
            case 8:
                ImageView imageView = holder.getView(R.id.ivLearning);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsUtil.onEvent("index_delicate_timu_lib_now_rush_timu_click");
                        EventBus.getDefault().post(new MainIndexEvent(2, 2));
                    }
                });

                if (learningListData.getDetail() != null) {
                    // Only the first detail entry is used; the list is non-empty here because the
                    // method returned earlier on size 0.
                    LearningDetailData learnBoutique = learningListData.getDetail().get(0);
                    ImageLoader.loadImage(mContext, learnBoutique.getValueImgPath(), imageView, R.drawable.bg_shadow_learning);
                    if (learnBoutique != null) {
                        // tvMore is shown only when the first entry's getVideoWitch() is 1.
                        // bindMoreButton is not called for type 8, so the section's more flag has
                        // no effect on this row.
                        if (learnBoutique.getVideoWitch() == 1) {
                            holder.getView(R.id.tvMore).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.tvMore).setVisibility(View.GONE);
                        }
                    }
                }

                // Opens PlayerViewActivity with the first entry's video url and vid; if that entry
                // or its video is null, the tap does nothing, not even the analytics event.
                holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PlayerViewActivity.class);
                        ArrayList<LearningDetailData> learnBoutique = learningListData.getDetail();
                        if (learnBoutique != null && learnBoutique.size() > 0) {
                            LearningDetailData data = learnBoutique.get(0);
                            if (data != null) {
                                LearningDetailData.VideoEntity videoEntity = data.getVideo();
                                if (videoEntity != null) {
                                    AnalyticsUtil.onEvent("index_delicate_timu_lib_about_click");
                                    intent.putExtra("url", videoEntity.getUrl());
                                    intent.putExtra("videoId", videoEntity.getVid());
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    }
                });

                break;

            // Hot exam taps only log index_hotlib_click; moving on from this section is left to
            // the more link.
            case 9:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                HotExamAdapter hotExamAdapter = new HotExamAdapter(mContext, R.layout.item_hot_exam, learningListData.getDetail());
                hotExamAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AnalyticsUtil.onEvent("index_hotlib_click");
                    }
                });
                recyclerView.setAdapter(hotExamAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            case 10:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                BoutiqueAnswerAdapter answerAdapter = new BoutiqueAnswerAdapter(mContext, R.layout.item_boutique_answer, learningListData.getDetail());
                answerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AnalyticsUtil.onEvent("index_delicate_ask_click");
                        LearningDetailData detailData = (LearningDetailData) adapter.getItem(position);
                        // Opens the intent built by AskAnswerDetail.createIntent with mode 2 and
                        // the tapped item's askId.
                        mContext.startActivity(AskAnswerDetail.createIntent(mContext, 2, detailData.getAskId()));
                    }
                });
                recyclerView.setAdapter(answerAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            case 11:
                recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                ExamConciseAdapter examConciseAdapter = new ExamConciseAdapter(mContext, R.layout.item_simple_exampoint, learningListData.getDetail());
                examConciseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AnalyticsUtil.onEvent("index_timu_delicate_click");
                        // Taps log an event and show a fixed text toast instead of navigating; the
                        // more link for this type still opens SimpleExamPointActivity.
                        ToastUtil.showText(mContext, "功能开发中，敬请期待");
                    }
                });
                recyclerView.setAdapter(examConciseAdapter);
                bindMoreButton(holder, learningListData, viewType);
                break;

            default:
                break;
        }
    }

    /**
     * Shows tvMore only when the section's more flag is 1, but attaches the click listener in
     * every case. The captured type picks the destination, and model supplies blockItemId and
     * title where needed. Only types 2 to 7 and 9 to 11 are passed in by bindDetailSection, so
     * types 1 and 8 never reach this method.
     */
    private void bindMoreButton(BaseViewHolder holder, LearningListData model, final int type) {
        if (model.getMore() == 1) {
            holder.getView(R.id.tvMore).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvMore).setVisibility(View.GONE);
        }
        holder.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 2 and 11 both open SimpleExamPointActivity and differ only in the type
                // extra, 0 or 1; for example a type 11 section with id 7 sends blockItemId 7, type
                // 1 and its name as title. Types 3, 7, 9 and 10 start no activity and instead post
                // MainIndexEvent with different argument pairs for the main screen to act on.
                switch (type) {
                    case 2:
                        AnalyticsUtil.onEvent("index_limit_free_course_more_click");
                        Intent intent = new Intent(mContext, SimpleExamPointActivity.class);
                        intent.putExtra("blockItemId", model.getId());
                        intent.putExtra("type", 0);
                        intent.putExtra("title", model.getName());
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        AnalyticsUtil.onEvent("index_hotnews_more_click");
                        EventBus.getDefault().post(new MainIndexEvent(3, 1));
                        break;
                    case 4:
                        AnalyticsUtil.onEvent("index_special_elevation_course_more_click");
                        Intent productClassIntent = new Intent(mContext, ProductClassActivity.class);
                        productClassIntent.putExtra("blockItemId", model.getId());
                        productClassIntent.putExtra("title", model.getName());
                        mContext.startActivity(productClassIntent);
                        break;
                    case 5:
                        AnalyticsUtil.onEvent("index_black_more_click");
                        Intent blackIntent = new Intent(mContext, BlackTechnologyActivity.class);
                        blackIntent.putExtra("blockItemId", model.getId());
                        blackIntent.putExtra("title", model.getName());
                        mContext.startActivity(blackIntent);
                        break;
                    case 6:
                        AnalyticsUtil.onEvent("index_exam_base_course_more_click");
                        openPreWarList();
                        break;
                    case 7:
                        // Posts MainIndexEvent(3, 3) and then RefreshStudyGroupListEvent, in that
                        // order, before logging.
                        EventBus.getDefault().post(new MainIndexEvent(3, 3));
                        EventBus.getDefault().post(new RefreshStudyGroupListEvent());
                        AnalyticsUtil.onEvent("index_new_learn_group_click");
                        break;
                    case 9:
                        AnalyticsUtil.onEvent("index_hotlib_more_click");
                        EventBus.getDefault().post(new MainIndexEvent(2, 2));
                        break;
                    case 10:
                        AnalyticsUtil.onEvent("index_delicate_ask_more_click");
                        EventBus.getDefault().post(new MainIndexEvent(3, 2));
                        break;
                    case 11:
                        AnalyticsUtil.onEvent("index_timu_delicate_more_click");
                        Intent examConciseIntent = new Intent(mContext, SimpleExamPointActivity.class);
                        examConciseIntent.putExtra("type", 1);
                        examConciseIntent.putExtra("blockItemId", model.getId());
                        examConciseIntent.putExtra("title", model.getName());
                        mContext.startActivity(examConciseIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void handleQuizItem(LearningDetailData dailyTest) {

    }

    private void handleNoteItem(LearningDetailData studyNote) {

    }

    /**
     * Binds the type 1 row: a ViewPager over the row's detail list, with an XTabLayout above it
     * whose tabs are rebuilt from the entries' shortened titles. Tab selection and page changes
     * both log analytics, and page changes also save the page index so the next bind restores it.
     */
    private void bindTabLayout(BaseViewHolder holder, LearningListData learningListData) {
        holder.getView(R.id.item_layout).setVisibility(View.VISIBLE);
        holder.setText(R.id.tvTitle, learningListData.getName());
        XTabLayout tabLayout = holder.getView(R.id.tabLayoutSecondMember);
        // Tab taps only log one event per position 0 to 2; saving the page is done by the pager
        // listener further down.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        AnalyticsUtil.onEvent("index_essence_system_course_base_tab_click");
                        break;
                    case 1:
                        AnalyticsUtil.onEvent("index_essence_system_course_advance_tab_click");
                        break;
                    case 2:
                        AnalyticsUtil.onEvent("index_essence_system_course_intensify_tab_click");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Read before the pager is built but applied only at the end, after the adapter and page
        // listener are in place.
        selectedTab = SpUtils.getInt(mContext, "position");
        ViewPager viewPager = holder.getView(R.id.viewpager);
        BaseOverlayPageAdapter adapter = new BaseOverlayPageAdapter(mContext);
        adapter.setDataAndBindViewPager(viewPager, learningListData.getDetail());
        viewPager.setAdapter(adapter);
        // setupWithViewPager links tabs and pager, and removeAllTabs then clears any tabs present
        // so the loop below can add its own shortened titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        ArrayList<LearningDetailData> tabData = learningListData.getDetail();
        // Tabs appear only for two or more entries, and the title is then capped at 6 ems to make
        // room; with one entry or none the tabs are hidden and the title may use 12 ems.
        if (tabData != null && tabData.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tvTitle)).setMaxEms(6);
            for (int i = 0; i < tabData.size(); i++) {
                String tabStr = tabData.get(i).getValueTitle();
                // Tab labels keep at most the first two characters of getValueTitle; for example a
                // four-character title keeps its first two, while a one- or two-character title is
                // kept whole.
                if (tabStr.length() > 2) {
                    tabStr = tabStr.substring(0, 2);
                }
                tabLayout.addTab(tabLayout.newTab().setText(tabStr));
            }
            int orange = UiUtils.getColor(R.color.kb_tap);
            // Unselected tabs use the fixed parsed color and the selected tab uses the kb_tap
            // resource color.
            tabLayout.setTabTextColors(Color.parseColor("#89969B"), orange);
        } else {
            tabLayout.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tvTitle)).setMaxEms(12);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0, 1 and 2 save the index and log; selecting page 3 or later leaves
                // the stored value at the earlier one.
                switch (position) {
                    case 0:
                        SpUtils.putInt(mContext, "position", 0);
                        AnalyticsUtil.onEvent("index_essence_system_course_base_tab_click");
                        break;
                    case 1:
                        SpUtils.putInt(mContext, "position", 1);
                        AnalyticsUtil.onEvent("index_essence_system_course_advance_tab_click");
                        break;
                    case 2:
                        SpUtils.putInt(mContext, "position", 2);
                        AnalyticsUtil.onEvent("index_essence_system_course_intensify_tab_click");
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the saved page; ViewPager treats an index past the last page as the last page.
        viewPager.setCurrentItem(selectedTab);
    }

    /**
     * Uses getUserId() > 0 as the login test and opens the camera page; otherwise starts sign-in
     * without the unlogin toast that the isLoggedIn() based helpers show.
     */
    private void openCameraPage() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(mContext, CameraActivity.class);
            mContext.startActivity(intent);
        } else {
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * Returns silently when no user id is set, with no sign-in prompt, and also when the group
     * list is null. Exactly one group opens its dynamic page with that groupId; any other size,
     * including zero, opens the list screen with the whole group list as an extra.
     */
    private void openLearningGroup(LearningDetailData detailData) {
        if (BaseApplication.getInstance().getUserId() <= 0) return;
        if (detailData.getGroupList() == null) return;
        if (detailData.getGroupList().size() == 1) {
            Intent intent = new Intent(mContext, LearningGroupDynamicActivity.class);
            intent.putExtra("groupId", detailData.getGroupList().get(0).getGroupId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, LearningGroupListActivity.class);
            intent.putExtra("groupList", detailData.getGroupList());
            mContext.startActivity(intent);
        }
    }

    // 学习报告卡片
    private void openLearnReport() {
        // Signed-in users open the report container; others go to sign-in with destination type 1,
        // unlike the plain startSignIn used by the other helpers.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(mContext, LearnReportContainerActivity.class);
            mContext.startActivity(intent);
        } else {
            SignInNavigator.startSignInWithDestinationType(mContext, 1);
        }
    }

    private void openCollegeMajor() {
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(mContext, CollegeMajorContainerActivity.class);
            mContext.startActivity(intent);
        } else {
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * Opens the pre-war list with no login check; used by valueId 19 and by the type 6 more link.
     */
    private void openPreWarList() {
        Intent intent = new Intent(mContext, PreWarListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Opens the simulation screen with no login check; reached through valueId 17.
     */
    private void openSimulation() {
        Intent intent = new Intent(mContext, SimulationActivity.class);
        mContext.startActivity(intent);
    }

    // 商品列表
    private void openGoodsList(final LearningDetailData models) {
        // Signed-in users get one of two goods list screens chosen by the first category id: 79
        // selects GoodsListActivity and any other id selects GoodsListNewActivity. Signed-out
        // users see the unlogin toast and go to sign-in.
        if (BaseApplication.getInstance().isLoggedIn()) {  // 判断用户是否登录
            if (BaseApplication.getInstance().getFirstCategoryId() == 79) {
                Intent goodsIntent = new Intent(mContext, GoodsListActivity.class);
                mContext.startActivity(goodsIntent);
            } else {
                Intent goodsIntent = new Intent(mContext, GoodsListNewActivity.class);
                mContext.startActivity(goodsIntent);
            }
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext); // 打开登录页面
        }
    }

    // 易错考点
    private void openErrorReview() {
        // Requires isLoggedIn(); otherwise shows the unlogin toast and starts sign-in. Logs a
        // MobclickAgent event whose category value joins the first and second category names with
        // an enumeration comma, then opens the review screen in errorex mode through
        // openReviewActivity(1).
        if (!BaseApplication.getInstance().isLoggedIn()) {  // 判断用户是否登录
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext); // 打开登录页面
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("special_subject", "易错考点");
        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);
        openReviewActivity(1);
    }

    // 温故知新
    private void openReviewEx() {
        // Same flow as openErrorReview with its own subject label, ending in
        // openReviewActivity(0), the reviewex mode.
        if (!BaseApplication.getInstance().isLoggedIn()) {  // 判断用户是否登录
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext); // 打开登录页面
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("special_subject", "温故知新");
        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);
        openReviewActivity(0);
    }

    private void openReviewActivity(int which) {
        Intent intent = new Intent(mContext, ReviewExActivity.class);
        // Maps which to the type extra: 0 gives reviewex and any other value gives errorex.
        intent.putExtra("type", which == 0 ? "reviewex" : "errorex");
        mContext.startActivity(intent);
    }

    // 学习报告
    private void openLearnReportWeb() {
        // After the login check and the same special-subject event, opens a web view on the
        // learning page with the user id and second category id as query parameters; for example
        // user 123 in category 45 gives learningPage + "?uid=123&cid=45".
        if (!BaseApplication.getInstance().isLoggedIn()) {  // 判断用户是否登录
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext); // 打开登录页面
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("special_subject", "学习报告");
        map.put("category", BaseApplication.getInstance().getFirstCategoryName() + "、" + BaseApplication.getInstance().getSecondCategoryName());
        MobclickAgent.onEvent(mContext, "action_special_subject_button", map);

        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("titleName", "学习报告");
        String strUrl = ApiEndpoints.learningPage
                + "?uid=" + BaseApplication.getInstance().getUserId()
                + "&cid=" + BaseApplication.getInstance().getSecondCategoryId();
        intent.putExtra("url", strUrl);
        mContext.startActivity(intent);
    }

    // 智能学习设定
    private void openSmartLearningSetting() {
        // Opens the smart learning settings for signed-in users; reached through valueId 12.
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, SmartLearningSettingNewActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    // 排行榜
    private void openRanking() {
        // Same login gate as the other helpers; opens the ranking screen for valueId 8.
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, RankingActivity.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    /**
     * Opens the membership screen for valueId 6 when isLoggedIn() holds; otherwise shows the toast
     * and then starts sign-in.
     */
    private void openMembership() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mContext, MyMembership.class);
            mContext.startActivity(intent);
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    // 每日学习卡
    private void openEverydayLearning() {
        // Reached through valueId 5; the launch itself is split out into startEverydayLearning.
        if (BaseApplication.getInstance().isLoggedIn()) {
            startEverydayLearning();
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext);
        }
    }

    private void startEverydayLearning() {
        Intent intent = new Intent(mContext, EverydayLearningGoActivity.class);
        mContext.startActivity(intent);
    }

    // 错题库
    private void openErrorExam(final LearningDetailData model) {
        // When signed in, opens ErrorExamActivity with exam_type 0 and then sends a broadcast with
        // the action ERROETEXT_CHANGED to any receiver registered for it. When signed out, shows
        // the toast and starts sign-in, and no broadcast is sent.
        if (BaseApplication.getInstance().isLoggedIn()) {  // 判断用户是否登录
            Intent errorExamIntent = new Intent(mContext, ErrorExamActivity.class);
            errorExamIntent.putExtra("exam_type", 0);
            mContext.startActivity(errorExamIntent);
            Intent intent = new Intent("ERROETEXT_CHANGED");
            mContext.sendBroadcast(intent);
        } else {
            ToastUtil.show(mContext, R.string.unlogin);
            SignInNavigator.startSignIn(mContext); // 打开登录页面
        }
    }

    /**
     * Opens the video list with no login check; reached through valueId 1.
     */
    private void openVideoList() {
        Intent intent = new Intent(this.mContext, VideoListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Empties the data of the five inner adapters held in fields and notifies each one so its list
     * redraws empty. Only the adapters from the latest bind of types 2 to 6 are reached; those of
     * types 7 to 11 and the tab pager are not, and a field still null because its type was never
     * bound is skipped.
     */
    public void clearAdapterData() {
        if (informationAdapter != null) {
            informationAdapter.getData().clear();
            informationAdapter.notifyDataSetChanged();
        }
        if (productClassAdapter != null) {
            productClassAdapter.getData().clear();
            productClassAdapter.notifyDataSetChanged();
        }
        if (blackTechnologyAdapter != null) {
            blackTechnologyAdapter.getData().clear();
            blackTechnologyAdapter.notifyDataSetChanged();
        }
        if (prepareExperienceAdapter != null) {
            prepareExperienceAdapter.getData().clear();
            prepareExperienceAdapter.notifyDataSetChanged();
        }
        if (simpleExamPointAdapter != null) {
            simpleExamPointAdapter.getData().clear();
            simpleExamPointAdapter.notifyDataSetChanged();
        }
    }

    private void handleChapterItem(LearningDetailData dailyTest) {
    }
}
