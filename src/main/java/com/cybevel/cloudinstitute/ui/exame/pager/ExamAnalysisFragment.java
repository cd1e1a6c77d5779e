/*
 * Builds the read-only analysis page for one exam question inside a pager: the correct answer,
 * standpoint and explanation text, an optional video, related test items and the question's notes.
 * onViewCreated reads the arguments and binds ExameItemHelper, then either calls initVideoPlayer
 * at once or defers it until the see-answer or refresh listener fires. initVideoPlayer inflates
 * the detail layout and fills it by question type, wires the player through bindVideoViews and
 * setupVideo, builds the section tabs, and ends with loadNotes, whose result returns through
 * getNoteSuccess or getNoteFailure. EventBus events reload or patch the notes, re-check lock
 * status, or stop the video. Lifecycle callbacks forward to the player view and write showAnalysis
 * and seeButton back into the arguments, so a recreated view reopens in the same state.
 */
package com.cybevel.cloudinstitute.ui.exame.pager;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.utils.ScreenStatusController;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.interfaces.ViewAction;
import com.aliyun.vodplayerview.view.more.SpeedValue;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.databinding.AnalysisDetailBinding;
import com.cybevel.cloudinstitute.binding.FragmentExamAnalysisBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.examination.ExaminationVideoSaveBean;
import com.cybevel.cloudinstitute.data.photosearchquestions.VideoBean;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AnalysisVisibleHintEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.examvideo.ScrollExamPointEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.fragment.DoExameChildFragment;
import com.cybevel.cloudinstitute.ui.exame.ExameAdapter;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.IntelligentChangeDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishNoteDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoActivity;
import com.cybevel.cloudinstitute.ui.activity.photosearchquestions.PhotoSearchAnalysisActivity;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExameItemHelper;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineDataMapper;
import com.cybevel.cloudinstitute.util.analysis.ActionRecorder;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.audio.AudioPlayer;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.playback.PausableTimer;
import com.cybevel.cloudinstitute.util.playback.VideoPlayerHelper;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements NoteModel.GetShowNoteListener so that loadNotes can pass the fragment itself as the
 * listener that receives the note request's success or failure.
 */
public class ExamAnalysisFragment extends DoExameChildFragment implements NoteModel.GetShowNoteListener {
    private ImageView ivReplyExam;
    private ImageView ivVideoBuyStatus;
    private ImageView ivVideoCover;
    private ImageView ivVideoBackLandscape;
    private ImageView ivShadowCover;
    private RelativeLayout videoRootLayout;
    private RelativeLayout videoCoverLayout;
    private LinearLayout videoPlayLayout;
    /**
     * Playback position handed over by the player's retry listener; onPrepared seeks to it once
     * when it is positive, then resets it to 0 so the next prepare takes the normal path.
     */
    private int retryPosition;
    /**
     * Holds the saved progress in seconds and the duration. It is written on pause, on error and
     * on the 4G callback, and it is read in onPrepared to choose where playback resumes.
     */
    private ExaminationVideoSaveBean videoSaveBean;
    private ProgressBar videoProgress;
    private TextView reloadText;
    private TextView playText;
    private RelativeLayout videoCoverContainer;

    /**
     * Stores the paper name, the bean, the page position, the total page count and showIcon in the
     * arguments. Keys such as showAnalysis and seeButton are not set here, so onViewCreated reads
     * their defaults until onSaveInstanceState or onDestroyView writes them back.
     */
    public static ExamAnalysisFragment newInstance(String testPaperName, DoExameBean bean, int totalPage, int currentPage, boolean showIcon) {
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", testPaperName);
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", currentPage);
        args.putInt("intent_key_total_page", totalPage);
        args.putBoolean("showIcon", showIcon);
        ExamAnalysisFragment fragment = new ExamAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * When true, onViewCreated builds the analysis straight away and never consults showAnalysis.
     */
    private boolean defaultAnalysisDisplay;
    /**
     * -1 means no source was supplied; only values above -1 are forwarded to
     * analysisHelper.setSource.
     */
    private int dynamicType;
    private ExameItemHelper analysisHelper;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean seeButton = false;
        // The arguments hold both the factory values and the flags that onSaveInstanceState and
        // onDestroyView stored, so a recreated view sees showAnalysis and seeButton as they were
        // when the last view was torn down.
        if (getArguments() != null) {
            defaultAnalysisDisplay = getArguments().getBoolean("intent_key_default_analysis_display", false);
            dynamicType = getArguments().getInt("dynamicType", -1);
            showAnalysis = getArguments().getBoolean("showAnalysis");
            seeButton = getArguments().getBoolean("seeButton");
            showIcon = getArguments().getBoolean("showIcon");
        }

        // The note model must exist before any path reaches initVideoPlayer, because that method
        // ends by calling loadNotes, which uses noteModel.
        initNoteModel();
        registerEventBus3();

        // The helper is bound to the question, its page position, the divider line and the bottom
        // stub before any branch runs, so the see-answer listener set below can attach to a bound
        // helper.
        analysisHelper = new ExameItemHelper();
        if (dynamicType > -1) {
            analysisHelper.setSource(dynamicType);
        }
        analysisHelper.bind(exameBean, position, ((FragmentExamAnalysisBinding) binding).viewLine,
                ((FragmentExamAnalysisBinding) binding).viewStubAnalysisBottom, 1);

        // There are three paths: default display builds everything now; an already-shown analysis
        // builds it now and restores the answer-shown flag; otherwise building waits for the user
        // to reveal the answer or select an option.
        if (defaultAnalysisDisplay) {
            initVideoPlayer(view);
        } else {
            // Tells the question adapter whether the question counts as finished. The value must
            // match the showAnalysis flag that is persisted on save.
            adapter.setFinished(showAnalysis);
            if (showAnalysis) {
                analysisHelper.setCommentCountWhenReady(true);
                analysisHelper.setAnswerShown(seeButton);
                initVideoPlayer(view);

            } else {
                // Both deferred listeners build the analysis only while viewStubAnalysis still
                // returns a ViewStub. They also set showAnalysis and mark the adapter finished, so
                // the state survives recreation.
                analysisHelper.setSeeAnswerListener(new ExameItemHelper.SeeAnswerListener() {
                    @Override
                    public void onSeeAnswer(boolean isShow) {
                        if (((FragmentExamAnalysisBinding) binding).viewStubAnalysis.getViewStub() != null) {
                            // hasLoadedVideo is raised only on this see-answer path; the refresh
                            // listener below skips it.
                            hasLoadedVideo = true;
                            initVideoPlayer(view);
                            showAnalysis = true;
                            adapter.setFinished(true);
                        }
                    }
                });

                // A refresh from the question adapter reveals the analysis through the same steps
                // as the see-answer listener.
                adapter.setSelectListener(new com.cybevel.cloudinstitute.ui.fragment.ExamAnalysisFragment.RefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (((FragmentExamAnalysisBinding) binding).viewStubAnalysis.getViewStub() != null) {
                            initVideoPlayer(view);
                            showAnalysis = true;
                            adapter.setFinished(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Created in initVideoPlayer to pause the player when the screen turns off, and stopped in
     * onDestroyView.
     */
    private ScreenStatusController screenStatusController;


    private TestItemAdapter testItemAdapter;
    /**
     * One title per section that has content. initVideoPlayer rebuilds it and setupTabs reads it;
     * tabs appear only when it holds two or more entries.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Binding of the inflated analysis detail layout. It stays null until initVideoPlayer inflates
     * the stub, which is why showNotes and getNoteFailure check it first.
     */
    private AnalysisDetailBinding answerBinding;
    private AnalysisDetailBinding tabBinding;
    private List<DoExameBean.TestItems> testItems;
    private int tabScrollFlag = 0;
    /**
     * Passed to the player after dividing by 1024 twice, so a value of 5242880 would show as 5.
     * Nothing in this class assigns it, so the player receives 0.
     */
    private int videoFlow = 0;
    /***************************以下为视频播放代码*************************/
    private VideoPlayerHelper videoPlayerHelper;
    private AliyunVodPlayerView videoPlayerView;
    /**
     * Changed only in onConfigurationChanged; it picks the layout used on playback completion and
     * in switchVideoContainer.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT; // 方向
    private String videoId;
    private String coverUrl;
    /**
     * playSpeed and speedFactor are kept in step by toggleSpeed; the factor supplies the label and
     * the enum supplies the player.
     */
    private SpeedValue playSpeed = SpeedValue.One;
    private float speedFactor = 1;
    private String videoUrl = ""; // 视频url
    private String coverUri = ""; // 封面图片
    /**
     * The test-item and video scroll values are section offsets relative to the scroll view,
     * measured by updateAnchorPositions and used as targets when a tab is selected.
     */
    private int testItemsScrollY = 0;
    private int videoScrollY = 0;
    /**
     * Bound to the main looper because the fragment is created on the UI thread; posts here run
     * after the current layout pass.
     */
    private Handler handler = new Handler();
    private boolean showAnalysis;

    /**
     * Views handed to the custom scroll view alongside tabTitles, one anchor per tab, starting
     * with the search image row.
     */
    private List<View> anchorViews;
    private boolean hasLoadedVideo = false;
    private PausableTimer timer;
    private boolean showIcon = true;

    private void initNoteModel() {
        noteModel = new NoteModel();
    }

    /**
     * questionId and shareTitle are refreshed from the bean before each request, so
     * openPublishNote and openMyNoteList use the current question. With a null bean the previous
     * questionId, 0 at first, is sent.
     */
    private void loadNotes() {
        if (exameBean != null) {
            questionId = exameBean.getId();
            shareTitle = exameBean.getPic_title();
        }
        // The result comes back through getNoteSuccess or getNoteFailure; the two false flags are
        // passed to the model unchanged.
        noteModel.getShowNote(false, this, false, questionId);
    }

    /**
     * EventBus refuses to register the same subscriber twice, so registration is guarded by
     * isRegistered.
     */
    private void registerEventBus3() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called from onDestroy, so the subscription lasts from the first onViewCreated until the
     * fragment itself is destroyed, across view recreations.
     */
    private void unregisterEventBus3() {
        EventBus.getDefault().unregister(this);
    }

    private void initVideoPlayer(View view) {
        // Each call creates a new helper and initializes its player; onDestroyView drops the
        // helper together with the player view.
        videoPlayerHelper = new VideoPlayerHelper(getActivity());
        videoPlayerHelper.initPlayer();

        // Pausing on screen-off keeps the video from running while the device is locked. Screen-on
        // does nothing, so the user resumes playback by hand.
        screenStatusController = new ScreenStatusController(context);
        screenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                if (videoPlayerView != null) {
                    videoPlayerView.pause();
                }
            }
        });
        // Listening starts here and is matched by stopListen in onDestroyView.
        screenStatusController.startListen();


        ((FragmentExamAnalysisBinding) binding).tvCompareLine.setVisibility(View.VISIBLE);
        // Card styling: 15dp margins on the left, top and right and 8dp at the bottom, applied to
        // llRootContent below.
        int margin = DensityUtil.dp2px(15);
        int paddingH = DensityUtil.dp2px(20);
        int bottom = DensityUtil.dp2px(8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, bottom);
        // View outlines need API 21, so Lollipop and later clip the content to a 10dp rounded
        // outline, and older versions fall back to a shaped drawable background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置圆角矩形
            ((FragmentExamAnalysisBinding) binding).llRootContent.setOutlineProvider(
                    new OutlineRoundProvider(SizeUtils.dp2px(10)));
            ((FragmentExamAnalysisBinding) binding).llRootContent.setClipToOutline(true);
        } else {
            ((FragmentExamAnalysisBinding) binding).llRootContent.setBackground(
                    UiUtils.getDrawable(R.drawable.shape_item_view_bg));
        }
        ((FragmentExamAnalysisBinding) binding).llRootContent.setLayoutParams(params);

        ((FragmentExamAnalysisBinding) binding).etInput.setVisibility(View.GONE);
        ((FragmentExamAnalysisBinding) binding).llAnswerRight.setVisibility(View.VISIBLE);

        // Held as a final local because the click lambda below captures it; it is also shown as
        // the source label further down.
        final String testPaperName = getArguments().getString("intent_key_test_paper_name");

        ((FragmentExamAnalysisBinding) binding).viewStubAnalysisPhotoSearchHistory.getViewStub().inflate();
        // The stub has to be inflated before getBinding returns the detail binding that every
        // later step writes to.
        answerBinding = (AnalysisDetailBinding) ((FragmentExamAnalysisBinding) binding).viewStubAnalysisPhotoSearchHistory.getBinding();

        // rightAnswer may be replaced below for type 3, so the later span lengths use the replaced
        // text.
        String rightAnswer = exameBean.getPic_answer();
        int type = exameBean.getType();
        // Type 4 answers are rendered as HTML in a WebView; every other type is rendered as a
        // styled span line in tvRightAnswer.
        if (type == 4) {

            answerBinding.ideaLayout.setVisibility(View.VISIBLE);
            String myanswer = exameBean.getMyanswer();
            // In the error-text and photo-search screens the plain answer row shows the user's own
            // answer and hides when it is empty. Other hosts get a tappable AI-check frame with a
            // score summary instead.
            if (getActivity() instanceof ErrorTextActivity || getActivity() instanceof PhotoSearchAnalysisActivity) {

                answerBinding.frameContainer.setVisibility(View.GONE);
                answerBinding.smartContentLayout.setVisibility(View.GONE);
                answerBinding.answerLayout.setVisibility(View.VISIBLE);
                ((FragmentExamAnalysisBinding) binding).lvList.setVisibility(View.VISIBLE);
                ((FragmentExamAnalysisBinding) binding).spaceLine.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(myanswer)) {
                    ((FragmentExamAnalysisBinding) binding).llAnswerRight.setVisibility(View.VISIBLE);
                    ((FragmentExamAnalysisBinding) binding).tvRightAnswer.setText(exameBean.getMyanswer());
                } else {
                    // 未作答不显示答案栏
                    ((FragmentExamAnalysisBinding) binding).llAnswerRight.setVisibility(View.GONE);
                }
            } else {

                // Opens IntelligentChangeDetailActivity with the bean and the paper name, then
                // records the click action.
                answerBinding.rightAnswerText.setOnClickListener((v) -> {

                    Bundle args = new Bundle();
                    args.putSerializable("key_do_exame_bean", exameBean);
                    args.putString("key_pager_name", testPaperName);
                    ActivityUtils.startActivity(args, IntelligentChangeDetailActivity.class);
                    ActionRecorder.record("subjective_questions_ai_check_detail_click");
                });
                answerBinding.frameContainer.setVisibility(View.VISIBLE);
                answerBinding.answerLayout.setVisibility(View.GONE);
                answerBinding.smartContentLayout.setVisibility(View.GONE);
                ((FragmentExamAnalysisBinding) binding).lvList.setVisibility(View.GONE);
                ((FragmentExamAnalysisBinding) binding).spaceLine.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(myanswer)) {
                    // The score summary is built by string concatenation of the user's score and
                    // the question's full score.
                    answerBinding.shopText.setText("已作答，该题得分" + exameBean.getUserScore() + "" + exameBean.getQuestionScore() + "");
                } else {
                    answerBinding.shopText.setText("未作答，该题得分0分，满分" + exameBean.getQuestionScore() + "");
                }
            }

            // wrapAnswer applies the shared CSS wrapper. The nested stub must be inflated first so
            // that wv_answer exists in the hierarchy when findViewById looks it up.
            String questionTitle = CssManager.getInstance().wrapAnswer(rightAnswer);
            answerBinding.viewStubRightAnswer.getViewStub().inflate();
            loadWebData((WebView) view.findViewById(R.id.wv_answer), questionTitle);

            if (exameBean.getIs_correct() == 1 && isAccuracyShown()) {

                answerBinding.rootLayoutOne.setVisibility(View.VISIBLE);
                float accuracy = exameBean.getAccuracy();
                Drawable correctDrawable;
                // Accuracy is a fraction: 0.6 or more picks the correct drawable. For example
                // 0.734 shows as Math.round(73.4), which is 73%.
                if (accuracy >= 0.6) {
                    correctDrawable = UiUtils.getDrawable(R.drawable.smart_marking_correct);
                } else {
                    correctDrawable = UiUtils.getDrawable(R.drawable.smart_marking_fail);
                }
                // setCompoundDrawables uses the drawable's bounds as they are, so bounds equal to
                // its minimum size are set first or the icon would not draw.
                correctDrawable.setBounds(0, 0,
                        correctDrawable.getMinimumWidth(),
                        correctDrawable.getMinimumHeight());
                answerBinding.fromText.setCompoundDrawables(correctDrawable, null, null, null);
                answerBinding.fromText.setText(accuracy >= 0.6 ? "" : "");
                answerBinding.centreNameText.setText(Math.round(accuracy * 100) + "%");
            }
        } else {
            // Non-HTML types hide the AI frame and show the plain answer row, clearing
            // tvRightAnswer before the spans are appended.
            answerBinding.frameContainer.setVisibility(View.GONE);
            answerBinding.smartContentLayout.setVisibility(View.GONE);
            answerBinding.answerLayout.setVisibility(View.VISIBLE);
            ((FragmentExamAnalysisBinding) binding).lvList.setVisibility(View.VISIBLE);
            ((FragmentExamAnalysisBinding) binding).spaceLine.setVisibility(View.GONE);
            ((FragmentExamAnalysisBinding) binding).tvRightAnswer.setText("");
            String myanswer = exameBean.getMyanswer();
            // For type 3 the stored answers are compared against "1" and replaced by fixed display
            // labels; an empty user answer gets its own label.
            if (type == 3) {
                rightAnswer = rightAnswer.equals("1") ?
                        "" : "";
                myanswer = TextUtils.isEmpty(myanswer) ?
                        "" : myanswer.equals("1") ? "" : "";
            } else if (TextUtils.isEmpty(myanswer)) {
                myanswer = "";
            }

            // The correct answer is styled over its full length: black, bold, and 18 with the dip
            // flag set on AbsoluteSizeSpan.
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(
                    UiUtils.getColor(R.color.black_no_alpha));
            SpannableString rs = new SpannableString(rightAnswer);
            rs.setSpan(blackSpan, 0, rightAnswer.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rs.setSpan(new StyleSpan(Typeface.BOLD),
                    0, rightAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rs.setSpan(new AbsoluteSizeSpan(18, true),
                    0, rightAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // This colour span is set after the black one over the same range, so its colour is
            // the one drawn.
            if (!isMarkingEnabled()) {
                // 不在智能批改模式下更换颜色
                rs.setSpan(new ForegroundColorSpan(
                                UiUtils.getColor(R.color.y_tab_text_color)),
                        0, rightAnswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
            boolean isFillAnswer = myanswer.matches("");
            SpannableString spannableString = new SpannableString(myanswer);
            spannableString.setSpan(whiteSpan, 0,
                    myanswer.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    0, myanswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isFillAnswer) {
                spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                        0, myanswer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ((FragmentExamAnalysisBinding) binding).tvRightAnswer.append(rs);

            // In marking mode isAnswerCorrect chooses between the correct style (theme colour and
            // tick icon) and the error style, which has a separate label for an empty answer.
            if (isMarkingEnabled()) {
                boolean isCorrect = isAnswerCorrect(myanswer, rightAnswer);
                if (isCorrect) {
                    ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setText("");
                    ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setTextColor(
                            UiUtils.getColor(R.color.y_theme_color));
                    UiUtils.setLeftDrawable(((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus,
                            R.drawable.icon_answer_correct);
                } else {
                    if (myanswer.equals("")) {
                        ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setText("");
                    } else {
                        ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setText("");
                    }

                    int colorError = Color.parseColor("");
                    ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setTextColor(colorError);
                    UiUtils.setLeftDrawable(((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus,
                            R.drawable.icon_answer_error);
                }
            } else {
                // Without marking, the status label is hidden and the answer text is re-laid out:
                // wrap content, 6dp left margin, centred vertically, bold.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params2.setMargins(DensityUtil.dp2px(6), 0, 0, 0);
                params2.gravity = Gravity.CENTER_VERTICAL;
                ((FragmentExamAnalysisBinding) binding).tvRightAnswer.setLayoutParams(params2);
                ((FragmentExamAnalysisBinding) binding).tvRightAnswer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((FragmentExamAnalysisBinding) binding).tvLeftAnswerStatus.setVisibility(View.GONE);
            }
        }

        // The standpoint and explanation sections each appear only when their rich text is
        // non-empty.
        String pic_standpoint = exameBean.getPic_standpoint();
        if (!TextUtils.isEmpty(pic_standpoint)) {
            answerBinding.wvRightLayout.setVisibility(View.VISIBLE);
            RichTextUtils.setRichParagraphText(answerBinding.nameText,
                    exameBean.getPic_standpoint());
        } else {
            answerBinding.wvRightLayout.setVisibility(View.GONE);
        }
        String pic_explain = exameBean.getPic_explain();
        if (!TextUtils.isEmpty(pic_explain)) {
            answerBinding.rightAnswerLayout.setVisibility(View.VISIBLE);
            RichTextUtils.setRichParagraphText(answerBinding.answerNumText,
                    pic_explain);
        } else {
            answerBinding.rightAnswerLayout.setVisibility(View.GONE);
        }

        // Cleared so that a rebuild does not add titles to those of an earlier call. The first
        // entry is added unconditionally; the video and test-item entries follow only when those
        // sections have data.
        tabTitles.clear();
        tabTitles.add("");

        // The video field holds a JSON string that is parsed into VideoBean with the shared Gson.
        // bindVideoViews must run before setupVideo because setupVideo uses the player view and
        // the cover image that bindVideoViews looks up.
        String videoBeanJson = exameBean.getVideo();

        if (!StringUtils2.isEmpty(videoBeanJson)) {
            VideoBean videoBean = GsonProvider.getGson().fromJson(videoBeanJson, VideoBean.class);
            tabTitles.add("");

            bindVideoViews();
            // 初始化视频数据
            setupVideo(videoBean);

            answerBinding.answerRowLayout.setVisibility(View.VISIBLE);

        } else {
            answerBinding.answerRowLayout.setVisibility(View.GONE);
        }

        // Test items appear in a vertical list. A tap reads the row's item back from its tag and
        // routes it through openTestItem.
        testItems = exameBean.getTestitemsList();
        if (testItems != null && testItems.size() > 0) {
            tabTitles.add("");

            answerBinding.centreInLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            answerBinding.recyclerView.setLayoutManager(manager);
            testItemAdapter = new TestItemAdapter(testItems);
            answerBinding.recyclerView.setAdapter(testItemAdapter);
            testItemAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
                AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_testingcentre_click");

                // The item comes from the tag that TestItemAdapter.bindItem stored under
                // R.string.tag_key on the row view.
                DoExameBean.TestItems item = (DoExameBean.TestItems) view1.getTag(R.string.tag_key);
                if (item != null) {
                    openTestItem(item);
                }

                ActionRecorder.record("ocr_search_result_testitem_detail_click",
                        String.valueOf(item.getId()));
            });
        } else {
            answerBinding.centreInLayout.setVisibility(View.GONE);
        }

        // The source row shows the paper name only when isTitleVisible allows it and the name is
        // non-empty.
        if (isTitleVisible() && !StringUtils2.isEmpty(testPaperName)) {
            answerBinding.fromLayout.setVisibility(View.VISIBLE);
            answerBinding.correctLineText.setText(testPaperName);
        } else {
            answerBinding.fromLayout.setVisibility(View.GONE);
        }
        // Publishing a note requires a user id above 0; otherwise the sign-in screen opens. The
        // click is recorded either way.
        answerBinding.includeBinding.publishNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.getInstance().getUserId() > 0) {
                    openPublishNote();
                } else {
                    SignInNavigator.startSignIn(getActivity());
                }
                ActionRecorder.record("ocr_search_result_note_click",
                        String.valueOf(exameBean.getId()));
            }
        });

        // URLs that StringUtils2.isLocalApiUrl accepts are prefixed with ApiEndpoints.BASE_URL, so
        // the same full URL is used for loading and for the preview.
        coverUrl = parentActivity.getImageUrl();
        if (parentActivity != null && !StringUtils2.isEmpty(parentActivity.getImageUrl())
                && showIcon) {
            ((FragmentExamAnalysisBinding) binding).rlSearch.setVisibility(View.VISIBLE);
            if (StringUtils2.isLocalApiUrl(coverUrl)) {
                coverUrl = ApiEndpoints.BASE_URL + coverUrl;
            }
            ImageLoader.loadImage(context, coverUrl, ((FragmentExamAnalysisBinding) binding).imgSearch, R.drawable.ic_launcher_play);
            ((FragmentExamAnalysisBinding) binding).rlSearch.setOnClickListener((v) -> {
                // Taps within 1000 ms of the previous one are ignored, so a double tap opens only
                // one preview.
                if (!DoubleClickUtils.isFastDoubleClick(((FragmentExamAnalysisBinding) binding).imgSearch, 1000L) && parentActivity != null) {
                    ImagePreviewHelper.preview(parentActivity, coverUrl, ((FragmentExamAnalysisBinding) binding).imgSearch);
                }
            });
        } else {
            ((FragmentExamAnalysisBinding) binding).rlSearch.setVisibility(View.GONE);
        }

        // The shop name and its click-through to BookHomeActivity are wired here, while the view
        // itself is set to GONE.
        final DoExameBean.IntakeShopBean intakeShop = exameBean.getIntakeShop();
        if (intakeShop != null) {
            answerBinding.centreText.setText(intakeShop.getShop_name());
            answerBinding.centreText.setVisibility(View.GONE);
            answerBinding.centreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_note_resource_click");

                    Intent intent = new Intent(context, BookHomeActivity.class);
                    intent.putExtra("shop_id", intakeShop.getId());
                    startActivity(intent);
                }
            });
        }

        // Tabs are set up after every section has its visibility set, so the anchors measure the
        // final layout. loadNotes comes last, once answerBinding exists for showNotes.
        setupTabs();

        loadNotes();
    }

    /**
     * Tabs need at least two titles. With only one section there is nothing to jump between, so
     * the tab row is hidden.
     */
    private void setupTabs() {

        if (tabTitles.size() >= 2) {
            ((FragmentExamAnalysisBinding) binding).rlTab.setVisibility(View.VISIBLE);

            // The anchor list starts with the search image row, then adds the video row and the
            // test-item layout according to the titles; it is handed to the scroll view together
            // with the titles.
            anchorViews = new LinkedList<>();
            anchorViews.add(((FragmentExamAnalysisBinding) binding).rlSearch);
            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                if ("".equals(title)) {
                    anchorViews.add(answerBinding.answerRowLayout);
                }

                if ("".equals(title)) {
                    anchorViews.add(answerBinding.centreInLayout);
                }
            }

            ((FragmentExamAnalysisBinding) binding).scrollView.setAnchorList(anchorViews);
            ((FragmentExamAnalysisBinding) binding).scrollView.setTabList(tabTitles);
            // Measurement is posted so that it runs after the newly shown sections have been laid
            // out.
            updateAnchorPositions();

            tabBinding = (AnalysisDetailBinding) ((FragmentExamAnalysisBinding) binding).viewStubAnalysisPhotoSearchHistory.getBinding();

            ((FragmentExamAnalysisBinding) binding).tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tabItem) {
                    tabItem.select();
                    String title = tabItem.getText().toString();
                    if ("".equals(title)) {
                        ((FragmentExamAnalysisBinding) binding).scrollView.smoothScrollTo(0, 0);

                        ActionRecorder.record("ocr_search_result_answer_tab_click",
                                String.valueOf(exameBean.getId()));
                    }
                    if ("".equals(title)) {
                        ((FragmentExamAnalysisBinding) binding).scrollView.smoothScrollTo(0, videoScrollY - SizeUtils.dp2px(16));

                        ActionRecorder.record("ocr_search_result_video_tab_click",
                                String.valueOf(exameBean.getId()));
                    }
                    if ("".equals(title)) {
                        ((FragmentExamAnalysisBinding) binding).scrollView.smoothScrollTo(0, testItemsScrollY - SizeUtils.dp2px(16));

                        ActionRecorder.record("ocr_search_result_testitem_tab_click",
                                String.valueOf(exameBean.getId()));
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tabItem) {
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tabItem) {
                }
            });

            // Only the first tab is added as selected.
            for (int i = 0; i < tabTitles.size(); i++) {
                String title = tabTitles.get(i);
                ((FragmentExamAnalysisBinding) binding).tabLayout.addTab(
                        ((FragmentExamAnalysisBinding) binding).tabLayout.newTab().setText(title), i == 0);
            }

            // Enlarges the label of each tab once all tabs exist, because setTabTextSize walks the
            // current tab views.
            setTabTextSize(((FragmentExamAnalysisBinding) binding).tabLayout, 18);
        } else {
            ((FragmentExamAnalysisBinding) binding).rlTab.setVisibility(View.GONE);
        }
    }

    /**
     * This can run before the view exists, hence the binding checks. Becoming visible re-measures
     * the anchors; hiding resets the scroll to the top so the page reopens at its start.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i("scrollTo: ", isVisibleToUser + " - ");
        if (isVisibleToUser) {
            updateAnchorPositions();
        } else {
            if (binding == null) return;
            if (((FragmentExamAnalysisBinding) binding).scrollView == null) return;
            ((FragmentExamAnalysisBinding) binding).scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Two posted runnables read the window positions of the video row and the test-item layout
     * after layout. Each resets anchorOffset first so that computeScrollOffset re-reads the scroll
     * view's own top.
     */
    private void updateAnchorPositions() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                anchorOffset = 0;

                if (binding == null) return;
                AnalysisDetailBinding answerBinding = (AnalysisDetailBinding) ((FragmentExamAnalysisBinding) binding).viewStubAnalysisPhotoSearchHistory.getBinding();
                if (answerBinding == null) return;
                int[] lbs = new int[2];
                answerBinding.answerRowLayout.getLocationInWindow(lbs);

                //读取高度数值并记录高度
                videoScrollY = computeScrollOffset(lbs[1]);

                // Removes any further queued posts of this same runnable instance.
                handler.removeCallbacks(this);
            }
        });

        handler.post(new Runnable() {
            @Override
            public void run() {
                anchorOffset = 0;

                if (binding == null) return;
                AnalysisDetailBinding answerBinding = (AnalysisDetailBinding) ((FragmentExamAnalysisBinding) binding).viewStubAnalysisPhotoSearchHistory.getBinding();
                if (answerBinding == null) return;

                int[] lbs = new int[2];
                answerBinding.centreInLayout.getLocationInWindow(lbs);

                testItemsScrollY = computeScrollOffset(lbs[1]);
                handler.removeCallbacks(this);
            }
        });
    }

    /**
     * Cached window y of the scroll view; 0 means it has not been measured since the last reset.
     */
    private int anchorOffset;

    /**
     * Converts a window y into an offset inside the scroll view. For example, a scroll view at
     * window y 300 and a section at 1200 give 900.
     */
    public int computeScrollOffset(int absTop) {
        if (anchorOffset == 0) {
            int[] localStickyPos = new int[2];
            ((FragmentExamAnalysisBinding) binding).scrollView.getLocationInWindow(localStickyPos);
            anchorOffset = localStickyPos[1];
        }

        int top = absTop - anchorOffset;
        Log.i("scrollByDistance: ", top + " - ");
        return top;
    }


    /**
     * Event-driven twin of setUserVisibleHint. The reset to the top is posted so it runs after
     * pending layout and only while a binding still exists.
     */
    public void onEventMainThread(AnalysisVisibleHintEvent event) {
        Log.i("getViewHeight: ", event.isVisibleToUser() + " - ");
        if (event.isVisibleToUser()) {
            updateAnchorPositions();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) return;
                    if (((FragmentExamAnalysisBinding) binding).scrollView == null) return;
                    ((FragmentExamAnalysisBinding) binding).scrollView.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Builds a rounded-rectangle outline from the view's measured size, so it reflects the last
     * measure pass. The radius is in pixels, and callers convert it from dp.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static class OutlineRoundProvider extends ViewOutlineProvider {
        private float radius;

        public OutlineRoundProvider(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            outline.setRoundRect(rect, radius);
        }
    }


    /**
     * Walks the tab strip (the layout's first child) and each tab's children, setting every
     * TextView's size in SP units.
     */
    private void setTabTextSize(XTabLayout tabLayout, float dp) {
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup vg = (ViewGroup) slidingTabStrip.getChildAt(i);
            for (int j = 0; j < vg.getChildCount(); j++) {
                View tabViewChild = vg.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
                }
            }
        }
    }


    /**
     * questionId is taken from the bean in loadNotes, and isEditNote becomes true only when
     * updateNoteOwnership matches the shown note's author to the logged-in user.
     */
    private NoteModel noteModel;
    private int questionId;
    private String shareTitle;
    private boolean isEditNote;
    private ExamNoteAdapter noteAdapter;
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteItems = new ArrayList<>();

    /**
     * Returns false when either answer is empty. Both strings are trimmed, so " A " matches "A",
     * and in every branch a true result requires the trimmed answers to be equal.
     */
    private boolean isAnswerCorrect(String myanswer, String rightAnswer) {
        if (StringUtils2.isEmpty(myanswer))
            return false;
        if (StringUtils2.isEmpty(rightAnswer))
            return false;

        myanswer = myanswer.trim();
        rightAnswer = rightAnswer.trim();

        if (!myanswer.equals("") && !myanswer.equals("")) {
            if (myanswer.equals("")) {
                return false;
            }
            if (!rightAnswer.equals(myanswer)) {
                return false;
            }
        } else {
            if (!myanswer.equals(rightAnswer))
                return false;
        }
        return true;
    }

    /**
     * isMarkingEnabled, isAccuracyShown and isTitleVisible are fixed switches that gate the
     * marking styles, the accuracy badge and the source row in initVideoPlayer.
     */
    private boolean isMarkingEnabled() {
        return false;
    }

    private boolean isAccuracyShown() {
        return false;
    }

    private boolean isTitleVisible() {
        return true;
    }

    /**
     * Read from the arguments on each call and defaults to false when the key is absent.
     */
    @Override
    public boolean isDefaultPositionMark() {
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }


    /**
     * This page always reports read-only mode to its base class.
     */
    @Override
    public boolean isReadOnlyMode() {
        return true;
    }

    private boolean analysisMode;

    // Set by DoExameContentPagerFragment from its isSingleMode().
    public void setAnalysisMode(boolean analysisMode) {
        this.analysisMode = analysisMode;
    }


    /**
     * Always sends the question id and share type 2, plus the title when one is present. In edit
     * mode the first entry of noteItems supplies the image, the content, the show status and the
     * note id in a DeliverUpdateNote extra.
     */
    private void openPublishNote() {
        Intent intent = new Intent(getActivity(), PublishNoteDynamicActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("shareType", 2);
        if (!StringUtils2.isEmpty(shareTitle)) {
            intent.putExtra("shareTitle", shareTitle);
        }
        intent.putExtra("isEditNote", isEditNote);
        DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
        if (isEditNote) {
            if (noteItems != null && noteItems.size() > 0) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteItems.get(0);
                if (listBean != null) {
                    String imgInfo = listBean.getImg_info();
                    String askTitle = listBean.getAsk_title();
                    int showStatus = listBean.getShowStatus();
                    int noteIdNum = listBean.getId();
                    if (!StringUtils2.isEmpty(imgInfo)) {
                        deliverUpdateNote.setImg(imgInfo);
                    }
                    if (!StringUtils2.isEmpty(askTitle)) {
                        deliverUpdateNote.setContent(askTitle);
                    }
                    deliverUpdateNote.setShowStatus(showStatus);
                    deliverUpdateNote.setNote_id(noteIdNum);
                    intent.putExtra("deliverUpdateNote", deliverUpdateNote);
                }
            }
        }
        startActivity(intent);
    }


    /**
     * Unlocked items with is_elite 1 open BalanceQuintessenceExActivity for logged-in users and
     * prompt sign-in otherwise. Other unlocked items go to openGroupBuying, and locked items open
     * ToExamPoActivity with moduleType 1.
     */
    private void openTestItem(DoExameBean.TestItems testItem) {
        boolean isLock = testItem.isLock();
        int isElite = testItem.getIs_elite();
        if (!isLock) {
            if (isElite == 1) {
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, BalanceQuintessenceExActivity.class);
                    intent.putExtra("testitems_id", testItem.getId());
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), R.string.unlogin);
                    SignInNavigator.startSignIn(getActivity());
                }
            } else {
                openGroupBuying();
            }
        } else {
            Intent intent = new Intent(context, ToExamPoActivity.class);
            intent.putExtra("moduleType", 1);
            intent.putExtra("", testItem.getId());
            startActivity(intent);
        }
    }

    /**
     * The group-buying id comes from the parent activity when there is one, otherwise from the
     * stored "groupBuyingId" preference; logged-out users get a toast and the sign-in screen.
     */
    private void openGroupBuying() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            int groupbuyingId = 0;
            if (parentActivity != null) {
                groupbuyingId = parentActivity.getGroupBuyingId();
            } else {
                groupbuyingId = SpUtils.getInt(context, "groupBuyingId");
            }
            Intent intent = new Intent(context, GroupBuyingActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("groupBuyingId", groupbuyingId);
            context.startActivity(intent);
        } else {
            ToastUtil.show(getActivity(), R.string.unlogin);
            SignInNavigator.startSignIn(getActivity());
        }
    }

    private void openMyNoteList() {
        Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("question_id", questionId);
        startActivity(intent);
    }

    /**
     * Activity.isDestroyed exists only from API 17, so newer devices drop results that arrive
     * after the activity is gone, while older ones render the result without that check.
     */
    @Override
    public void getNoteSuccess(final ExamPointNoteData bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            } else {
                showNotes(bean);
            }
        } else {
            showNotes(bean);
        }

    }

    /**
     * Resets the edit flag and the publish label first. If the mapper returns null, the previous
     * list and views stay as they were; otherwise the list is replaced and either the note block
     * or the empty state is shown.
     */
    private void showNotes(ExamPointNoteData bean) {
        if (answerBinding == null) return;
        if (answerBinding.includeBinding != null && answerBinding.includeBinding.publishNoteText != null) {
            answerBinding.includeBinding.publishNoteText.setText("");
        }
        isEditNote = false;
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> data = TimelineDataMapper.convertExamPointNote(bean);
        if (data != null) {
            noteItems.clear();
            noteItems.addAll(data);
            if (noteItems.size() > 0) {
                answerBinding.includeBinding.noteListView.setVisibility(View.VISIBLE);
                answerBinding.includeBinding.seeMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BaseApplication.getInstance().getUserId() > 0) {
                            openMyNoteList();
                        } else {
                            SignInNavigator.startSignIn(getActivity());
                        }

                        AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_note_seemore_click");
                    }
                });
                ExamPointNoteData.DataBean dataBean = bean.getData();
                int noteCount = 0;
                if (dataBean != null) {
                    noteCount = dataBean.getNote_count();
                }
                // The count comes from the response's note_count, which can differ from the number
                // of items shown, and falls back to 0 when there is no data object.
                answerBinding.includeBinding.noteCountText.setText("" + noteCount + "");
                updateNoteOwnership(bean);

                answerBinding.includeBinding.emptyNoteText.setVisibility(View.GONE);
                // A new adapter is created on every result. It also serves as the item click
                // listener, and refreshNoteItem later calls its getView directly.
                noteAdapter = new ExamNoteAdapter(getActivity(), noteItems);
                noteAdapter.setNoteType(3);
                noteAdapter.setEditable(false);
                noteAdapter.setFragment(this);
                answerBinding.includeBinding.noteListView.setAdapter(noteAdapter);
                answerBinding.includeBinding.noteListView.setOnItemClickListener(noteAdapter);
                answerBinding.includeBinding.seeMoreText.setVisibility(View.VISIBLE);
                answerBinding.includeBinding.noteBottomLayout.setVisibility(View.VISIBLE);
            } else {
                answerBinding.includeBinding.noteListView.setVisibility(View.GONE);
                answerBinding.includeBinding.seeMoreText.setOnClickListener(null);
                answerBinding.includeBinding.seeMoreText.setVisibility(View.GONE);
                answerBinding.includeBinding.emptyNoteText.setVisibility(View.VISIBLE);
                answerBinding.includeBinding.noteCountText.setText("");
                answerBinding.includeBinding.noteBottomLayout.setVisibility(View.GONE);
                updateNoteOwnership(bean);
            }
        }
    }

    /**
     * isEditNote becomes true only for a logged-in user (id above 0) whose id equals
     * show_note.user_id. For example, user 42 and author 42 give true, and a logged-out user gives
     * false. It is reached only after showNotes has checked answerBinding.
     */
    private void updateNoteOwnership(ExamPointNoteData bean) {
        if (bean == null) {
            isEditNote = false;
            return;
        }
        ExamPointNoteData.DataBean dataBean = bean.getData();
        if (dataBean != null) {
            ExamPointNoteData.DataBean.ShowNoteBean showNoteBean = dataBean.getShow_note();
            if (showNoteBean != null) {
                int showNoteUserId = showNoteBean.getUser_id();
                int userId = BaseApplication.getInstance().getUserId();
                if (userId > 0) {
                    if (showNoteUserId == userId) {
                        isEditNote = true;
                        answerBinding.includeBinding.publishNoteText.setText("");
                    } else {
                        isEditNote = false;
                        answerBinding.includeBinding.publishNoteText.setText("");
                    }
                } else {
                    isEditNote = false;
                    answerBinding.includeBinding.publishNoteText.setText("");
                }
            } else {
                isEditNote = false;
            }
        } else {
            isEditNote = false;
        }
    }

    /**
     * A failed request leaves any existing note list in place but drops edit mode, so publishing
     * creates a new note.
     */
    @Override
    public void getNoteFailure() {
        isEditNote = false;
        if (answerBinding != null) {
            answerBinding.includeBinding.publishNoteText.setText("");
        }
    }


    /**
     * A raw BaseQuickAdapter over view_parse_item4: convert casts each item, and bindItem sets the
     * name and tags the row view with the item so the click listener can read it back.
     */
    private class TestItemAdapter extends BaseQuickAdapter {

        public TestItemAdapter(@Nullable List<DoExameBean.TestItems> values) {
            super(R.layout.view_parse_item4, values);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (DoExameBean.TestItems) item);
        }

        protected void bindItem(BaseViewHolder helper, DoExameBean.TestItems item) {
            TextView name = helper.getView(R.id.tv_parse_txt);
            name.setText(item.getName());
            helper.getConvertView().setTag(R.string.tag_key, item);
        }
    }

    /***************************以下为视频播放代码*************************/

    public void setupVideo(VideoBean videoBean) {
        // With a bean, it rounds the player on API 21 and later, copies the url, cover and vid
        // (falling back to fixed strings when they are empty), passes the url to the helper, loads
        // the cover and requests credentials. The video row is shown in both branches.
        if (videoBean != null) {
            answerBinding.answerRowLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 设置圆角矩形
                videoPlayerView.setOutlineProvider(
                        new AliyunVodPlayerView.VideoViewOutlineProvider(
                                SizeUtils.dp2px(10)));
                videoPlayerView.setClipToOutline(true);
            }
            videoUrl = StringUtils2.isEmpty(videoBean.getUrl()) ?
                    "" : videoBean.getUrl();
            coverUri = StringUtils2.isEmpty(videoBean.getCover()) ?
                    "" : videoBean.getCover();

            videoId = StringUtils2.isEmpty(videoBean.getVid()) ?
                    "" : videoBean.getVid();

            if (!StringUtils2.isEmpty(videoUrl)) {
                videoPlayerHelper.setUrl(videoUrl);
            }
            // The cover is reloaded from the bean's raw value, and the image is loaded only when
            // isLocalApiUrl rejects the address.
            coverUri = videoBean.getCover();
            if (!StringUtils2.isLocalApiUrl(coverUri)) {
                ImageLoader.loadImage(context, coverUri, ivVideoCover, R.drawable.bg);
                if (videoPlayerView != null) {
                    videoPlayerView.setCoverUri(coverUri);

                }
            }
            if (videoPlayerHelper != null) {
                // The credential result reaches videoCallback, whose onSuccess shows the play
                // overlay and whose onFailure shows the reload text.
                videoPlayerHelper.requestCredentials(videoId, videoCallback);
            }
        } else {
            answerBinding.answerRowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a fresh timer and save bean, looks up the video widgets in the detail layout and
     * wires every player listener. It must run after answerBinding exists and before setupVideo.
     */
    private void bindVideoViews() {
        // 视频计时器
        timer = new PausableTimer();

        videoSaveBean = new ExaminationVideoSaveBean();

        View videoItem = answerBinding.getRoot();

        videoRootLayout = videoItem.findViewById(R.id.relVideoRoot);
        ivVideoCover = videoItem.findViewById(R.id.imgVideoCover);
        ivVideoBackLandscape = videoItem.findViewById(R.id.imgVideoBackLandscape);
        ivShadowCover = videoItem.findViewById(R.id.imgShadowCover); // 阴影图片
        videoCoverLayout = videoItem.findViewById(R.id.relVideoCover);
        videoPlayLayout = videoItem.findViewById(R.id.linearVideoPlay);
        videoPlayLayout.setVisibility(View.GONE);
        ivReplyExam = videoItem.findViewById(R.id.imgReplyExam);
        videoPlayerView = videoItem.findViewById(R.id.video_view);
        videoProgress = videoItem.findViewById(R.id.videoProgress);
        reloadText = videoItem.findViewById(R.id.tvStsReload);
        playText = videoItem.findViewById(R.id.tvCybevelVideoPlay);
        ivVideoBuyStatus = videoItem.findViewById(R.id.imgVideoBuyStatus);
        videoCoverContainer = videoItem.findViewById(R.id.relVideoCover);


        // 初始化视频播发器
        RelativeLayout.LayoutParams layoutPara = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
        // Inline size is the screen width by 12/16 of it, so a 1080 px screen gives 1080 by 810;
        // switchVideoContainer later resizes to 9/16.
        layoutPara.width = DensityUtil.getScreenWidth();//屏幕宽
        layoutPara.height = (int) (DensityUtil.getScreenWidth() * 12 / 16.0F);
        videoPlayerView.changeScreenMode(AliyunScreenMode.Small);
        videoPlayerView.setTotalVideoFlow((int) (videoFlow / 1024f / 1024f));
        videoPlayerView.setVisibility(View.VISIBLE);

        // 视频缓冲中
        videoPlayerView.setOnShowHideLoadingListener(isShow -> {
            // Buffering pauses the watch timer and its end restarts it, but only while
            // videoPlayLayout is not VISIBLE.
            if (videoPlayLayout.getVisibility() != View.VISIBLE) {
                if (isShow) {
                    // 缓冲暂停计时器
                    timer.pause();
                } else {
                    // 缓冲结束重新计时
                    timer.start();
                }
            }
        });
        // With autoplay off, playback starts from onPrepared or from the play controls, not as
        // soon as the source loads.
        videoPlayerView.setAutoPlay(false);

        // 重新加载
        reloadText.setOnClickListener(v -> {
            // Reload swaps the reload text for the spinner and hides the overlays before
            // requesting credentials again.
            if (videoProgress != null) {
                videoProgress.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                ivShadowCover.setVisibility(View.GONE);
                videoPlayLayout.setVisibility(View.GONE);
            }
            videoPlayerHelper.requestCredentials(videoId, videoCallback);
        });

        // When the player needs data on resume, the source is reloaded without replacing the
        // current one and a network-loading tip is shown.
        videoPlayerView.setOnResumeNeedDataListener(() -> {
            videoPlayerHelper.loadSource(false);
            videoPlayerView.getTipsView().showNetLoadingTipView();
        });

        // Stores the position so that the next onPrepared seeks back to it.
        videoPlayerView.setRetryCurrentPositionListener(currentPosition -> {
            retryPosition = currentPosition;
        });


        // 4G
        videoPlayerView.setOn4GListener(() -> {
            if (videoPlayerView == null) return;
            if (videoCoverLayout == null) return;
            long currentTime = videoPlayerView.getCurrentPosition() / 1000;

            if (videoSaveBean != null) {
                videoSaveBean.setExaminationProgress((int) currentTime);
            }
        });

        // Other audio is stopped before the video starts so that the two do not play at once.
        ivVideoBuyStatus.setOnClickListener(v -> {
            AudioPlayer.getInstance().stopAllPlayback();
            toggleVideoPlay();
        });

        playText.setVisibility(View.GONE);

        // 视频准备完成的回调方法
        videoPlayerView.setOnPreparedListener(() -> {
            if (videoPlayerView == null) return;
            // A retry seeks to the stored millisecond position and restarts the timer. Otherwise
            // the duration is recorded in seconds and saved progress decides the seek: equal to
            // the duration seeks to 1 ms, otherwise progress times 1000, so 30 of 120 becomes
            // seekTo(30000). Only the no-progress case starts playback and hides the cover here.
            if (retryPosition > 0) {
                videoPlayerView.seekTo(retryPosition);
                retryPosition = 0;
                timer.start();
            } else {
                long duration = videoPlayerView.getDuration() / 1000;
                if (duration > 0) {
                    videoSaveBean.setVideoDuration(duration);
                }
                int examinationProgress = videoSaveBean.getExaminationProgress();
                if (examinationProgress > 0) {
                    if (examinationProgress == videoSaveBean.getVideoDuration()) {// 如果视频保存状态是播放完毕，则从头播放
                        videoPlayerView.seekTo(1);
                    } else {
                        videoPlayerView.seekTo(examinationProgress * 1000);
                    }
                } else {
                    videoPlayerView.start();
                    videoProgress.setVisibility(View.GONE);
                    ivVideoCover.setVisibility(View.GONE);
                    videoCoverLayout.setVisibility(View.GONE);
                }
                timer.start();
            }
        });

        videoPlayerView.setOnSeekCompleteListener(() -> {
            // A finished seek hides the spinner that the load or reload steps showed.
            if (videoProgress.getVisibility() == View.VISIBLE) {
                videoProgress.setVisibility(View.GONE);
            }
        });

        // 视频播放完成回调方法
        videoPlayerView.setOnCompletionListener(() -> {
            // Ignored once the activity is gone. Otherwise it stops the player and the timer,
            // shows the cover, shadow and replay icon in either orientation, hides the play button
            // and ends with videoPlayLayout hidden.
            if (!ActivityUtils2.isActivityAlive(context))
                return;
            videoPlayerView.onStop();
            timer.stop();
            // 竖屏
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoCoverLayout.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                ivVideoCover.setVisibility(View.VISIBLE);
                ivShadowCover.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                videoCoverLayout.setVisibility(View.VISIBLE);
                ivVideoCover.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                ivShadowCover.setVisibility(View.VISIBLE);
            }

            videoPlayerView.setmIsShowOutShadow(true);

            playText.setVisibility(View.GONE); // 重播隐藏播放文本
            ivVideoBuyStatus.setVisibility(View.GONE);
            ivReplyExam.setVisibility(View.VISIBLE);

            // 隐藏播放界面
            videoPlayLayout.setVisibility(View.GONE);
            // 播放结束后隐藏标题栏
            videoPlayerView.getControlView().hide(ViewAction.HideType.End);
        });

        // 重播
        ivReplyExam.setOnClickListener(v -> {

            // Replay follows the same steps as toggleVideoPlay, then turns the outer shadow off.
            if (videoPlayerHelper.isAuthorized()) {
                videoPlayerHelper.load();
                videoCoverContainer.setVisibility(View.GONE);
                videoProgress.setVisibility(View.VISIBLE);

            } else {
                videoCoverContainer.setVisibility(View.GONE);
                videoProgress.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
            }
            videoPlayerView.setmIsShowOutShadow(false);
        });


        videoPlayerView.setOnPlayStateBtnClickListener(playState -> {
            // State 3 saves the current second and pauses the timer. State 4 hides the overlay and
            // resumes the timer. State 5, when authorized, reloads the source and shows the
            // spinner.
            if (playState == 3) {
                int currentTime = videoPlayerView.getCurrentPosition() / 1000;
                videoSaveBean.setExaminationProgress(currentTime);
                timer.pause(); // 记录暂停计时时间
            } else if (playState == 4) {
                videoPlayLayout.setVisibility(View.GONE);
                timer.start();
            } else if (playState != 6 && playState == 5 && videoPlayerHelper.isAuthorized()) {
                videoPlayerHelper.load();
                videoPlayLayout.setVisibility(View.GONE);
                ivShadowCover.setVisibility(View.GONE);
                videoProgress.setVisibility(View.VISIBLE);
                ivReplyExam.setVisibility(View.GONE);
            }
        });

        // 错误信息回调
        videoPlayerView.setOnErrorListener(errorInfo -> {
            // Saves the current second and pauses the timer. ERROR_SERVER_POP_UNKNOWN triggers a
            // fresh credential request, and every error is shown as a toast with its code and
            // message.
            if (videoPlayerView == null) return;
            timer.pause();
            int currentTime = videoPlayerView.getCurrentPosition() / 1000;
            if (videoSaveBean != null) {
                videoSaveBean.setExaminationProgress(currentTime);
            }
            if (errorInfo.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                if (videoPlayerHelper != null) {
                    videoPlayerHelper.requestCredentials(videoId, videoCallback);
                }
            }
            ToastUtil.show(context, "errorCode:" + errorInfo.getCode() + "errorEvent:erroMsg:" + errorInfo.getMsg());
        });

        // Each tap on the speed button advances one step through the cycle in toggleSpeed.
        videoPlayerView.setOnSpeedClickListener(() -> toggleSpeed());
        videoPlayerView.setOnTitleBackListener(() -> {
        });

        // This runs before setupVideo assigns videoId, videoUrl and coverUri, so these calls use
        // the field values present at that moment; setupVideo then sets the url and requests
        // credentials again with the bean's values.
        if (videoPlayerHelper != null) {
            videoPlayerHelper.setupWithVid(videoPlayerView, videoId);
            videoPlayerHelper.adjustForOrientation(0);
        }
        videoPlayerHelper.setUrl(videoUrl);
        videoPlayerView.setCoverUri(coverUri);
        videoPlayerHelper.requestCredentials(videoId, videoCallback);
        // Sets the cover and overlay visibility from whatever state the player reports right after
        // wiring.
        restorePlayerVisibility();
    }

    /**
     * Cycles the speed 1 to 1.25 to 1.5 to 2 and back to 1, and does nothing without a player view
     * and its player. The control label is built from speedFactor.
     */
    private void toggleSpeed() {
        if (videoPlayerView == null) return;
        if (videoPlayerView.getVodPlayer() == null) return;

        if (playSpeed == SpeedValue.One) {
            this.playSpeed = SpeedValue.OneQuartern;
            speedFactor = 1.25f;
        } else if (playSpeed == SpeedValue.OneQuartern) {
            this.playSpeed = SpeedValue.OneHalf;
            speedFactor = 1.5f;
        } else if (playSpeed == SpeedValue.OneHalf) {
            this.playSpeed = SpeedValue.Twice;
            speedFactor = 2f;
        } else if (playSpeed == SpeedValue.Twice) {
            this.playSpeed = SpeedValue.One;
            speedFactor = 1f;
        }

        videoPlayerView.changeSpeed(playSpeed);
        videoPlayerView.getControlView().setSpeedText("" + speedFactor + "");
    }


    /**
     * Both callbacks return early once the activity is gone. Success hides the spinner and reload
     * text and shows the play overlay with its shadow; failure hides a visible spinner and shows
     * the reload text.
     */
    private VideoPlayerHelper.PlayerCallback videoCallback = new VideoPlayerHelper.PlayerCallback() {
        @Override
        public void onSuccess() {
            if (!ActivityUtils2.isActivityAlive(context))
                return;
            if (videoProgress != null) {
                videoProgress.setVisibility(View.GONE);
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.GONE);
            }
            if (videoPlayLayout != null) {
                videoPlayLayout.setVisibility(View.VISIBLE);
                ivShadowCover.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure() {
            if (!ActivityUtils2.isActivityAlive(context))
                return;
            if (videoProgress != null && videoProgress.getVisibility() == View.VISIBLE) {
                videoProgress.setVisibility(View.GONE);
            }
            if (reloadText != null) {
                reloadText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 切换播放状态
     */
    private void toggleVideoPlay() {
        // When the helper reports authorization, it loads the source and shows the spinner;
        // otherwise it shows the reload text so the user can request credentials again. The cover
        // container is hidden either way.
        if (videoPlayerHelper.isAuthorized()) {
            videoPlayerHelper.load();
            videoCoverContainer.setVisibility(View.GONE);
            videoProgress.setVisibility(View.VISIBLE);

        } else {
            videoCoverContainer.setVisibility(View.GONE);
            videoProgress.setVisibility(View.GONE);
            reloadText.setVisibility(View.VISIBLE);
        }
    }

    // 按播放器状态恢复封面和播放按钮的显示
    private void restorePlayerVisibility() {
        // States 4, 5 and 6 show the cover, the play overlay and the shadow. State 2 also shows
        // the play text, and any other state leaves the views unchanged.
        if (videoPlayerView != null && videoCoverLayout != null) {
            int playerState = videoPlayerView.getPlayerState();
            if (playerState != 4 && playerState != 5) {
                if (playerState == 6) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    ivShadowCover.setVisibility(View.VISIBLE);
                } else if (playerState == 2) {
                    videoCoverLayout.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.VISIBLE);
                    ivShadowCover.setVisibility(View.VISIBLE);
                    playText.setVisibility(View.VISIBLE);
                }
            } else {
                videoCoverLayout.setVisibility(View.VISIBLE);
                videoPlayLayout.setVisibility(View.VISIBLE);
                ivShadowCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * orientation is recorded only when a helper exists, so before initVideoPlayer runs the field
     * stays portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoPlayerHelper != null) {
            videoPlayerHelper.adjustForOrientation(0);
            orientation = newConfig.orientation;
        }
    }

    public void resetPlayerOrientation() {
        if (videoPlayerHelper != null) {
            videoPlayerHelper.adjustForOrientation(0);
        }
    }

    /**
     * Moves the player between its inline root and the host's full-screen group according to the
     * recorded orientation. The cast throws ClassCastException under any activity other than
     * ExamPointActivity.
     */
    public void switchVideoContainer() {
        if (getActivity() == null) {
            return;
        }

        RelativeLayout relVideoGroup = ((ExamPointActivity) getActivity()).getRelVideoGroup();
        if (relVideoGroup == null) {
            return;
        }
        if (videoPlayerView != null) {
            // 判断横竖屏
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏（暂停情况下和播放情况下）
                ivVideoBackLandscape.setVisibility(View.GONE);
                // Portrait clears both containers, detaches the player from any parent and re-adds
                // it inline. A view can have only one parent, so addView would throw if it were
                // still attached.
                relVideoGroup.setVisibility(View.GONE);
                relVideoGroup.removeAllViews();
                if (videoRootLayout != null) {
                    videoRootLayout.removeAllViews();
                }

                ViewGroup videoPlayerGroup = (ViewGroup) videoPlayerView.getParent();
                if (videoPlayerGroup != null) {
                    videoPlayerGroup.removeAllViews();
                }
                if (videoRootLayout != null) {
                    videoRootLayout.addView(videoPlayerView);
                }

                RelativeLayout.LayoutParams layoutPara = (RelativeLayout.LayoutParams) videoPlayerView.getLayoutParams();
                // Player, cover and shadow share a (screen width minus 30dp) by 9/16 size; at 1080
                // px and density 3 that gives 990 by 556.
                layoutPara.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30)) * 9.0f / 16.0f);
                layoutPara.width = ViewGroup.LayoutParams.MATCH_PARENT;

                if (ivVideoCover != null) {
                    RelativeLayout.LayoutParams layoutPara2 = (RelativeLayout.LayoutParams) ivVideoCover.getLayoutParams();
                    layoutPara2.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30)) * 9.0f / 16.0f);
                    layoutPara2.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30);
                }

                if (ivShadowCover != null) {
                    RelativeLayout.LayoutParams layoutPara3 = (RelativeLayout.LayoutParams) ivShadowCover.getLayoutParams();
                    layoutPara3.height = (int) ((ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30)) * 9.0f / 16.0f);
                    layoutPara3.width = ScreenUtils.getWidth(getActivity()) - DensityUtil.dp2px(30);
                }

                // State 6 shows the cover, shadow and replay icon; any other state hides them
                // along with the play overlay.
                if (videoPlayerView.getPlayerState() == 6) {
                    ivVideoCover.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.GONE);
                    ivReplyExam.setVisibility(View.VISIBLE);
                    ivShadowCover.setVisibility(View.VISIBLE);
                } else {
                    ivVideoCover.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    ivReplyExam.setVisibility(View.GONE);
                    ivShadowCover.setVisibility(View.GONE);
                }

                if (videoRootLayout != null) {
                    videoRootLayout.addView(videoCoverLayout);
                }
                relVideoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // 横屏
                relVideoGroup.setVisibility(View.VISIBLE);
                ViewGroup videoPlayerGroup = (ViewGroup) videoPlayerView.getParent();
                if (videoPlayerGroup == null) return;
                // Landscape moves the player into the full-screen group, centres the cover layout
                // at full size, sizes the cover and shadow to match the parent and applies
                // immersive system UI flags.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                videoPlayerGroup.removeAllViews();
                relVideoGroup.addView(videoPlayerView);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                videoCoverLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivVideoCover.getLayoutParams();
                layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;

                layoutParams1.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ivShadowCover.getLayoutParams();
                layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                if (videoPlayerView.getPlayerState() == 6) {
                    ivVideoCover.setVisibility(View.VISIBLE);
                    videoPlayLayout.setVisibility(View.GONE);
                    ivReplyExam.setVisibility(View.VISIBLE);
                    ivShadowCover.setVisibility(View.VISIBLE);
                } else {
                    ivVideoCover.setVisibility(View.GONE);
                    videoPlayLayout.setVisibility(View.GONE);
                    ivReplyExam.setVisibility(View.GONE);
                    ivShadowCover.setVisibility(View.GONE);
                }
                relVideoGroup.addView(videoCoverLayout);
                relVideoGroup.setVisibility(View.VISIBLE);
                relVideoGroup.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            // The control title bar is shown only in landscape, and playback is started at the end
            // in both orientations.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoPlayerView.showControlTitleBar();
            } else {
                videoPlayerView.hideControlTitleBar();
            }

            videoPlayerView.start();
        } else {
            relVideoGroup.setVisibility(View.GONE);
        }
    }

    /**
     * The flags go into the arguments rather than outState, because the fragment manager restores
     * the arguments and onViewCreated reads them there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }
    }

    /**
     * Persists the same flags as onSaveInstanceState for view recreation, stops screen listening
     * and destroys the player, clearing the helper with it.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }

        if (screenStatusController != null) {
            screenStatusController.stopListen();
        }
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
            videoPlayerView = null;
            videoPlayerHelper = null;
        }
    }

    /**
     * Unregisters from EventBus. The player check does nothing when onDestroyView has already
     * cleared videoPlayerView.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        unregisterEventBus3();
        if (videoPlayerView != null) {
            videoPlayerView.onDestroy();
            videoPlayerView = null;
            videoPlayerHelper = null;
        }
    }

    /**
     * Comment-count changes posted on EventBus are handed to the helper that owns the count
     * display.
     */
    public void onEventMainThread(DiscussNumChangeEvent event) {
        analysisHelper.setCommentCount(event.getNum());
    }

    /**
     * Any non-null event of this type shows a loading dialog and re-queries lock status for the
     * bean. onAfter dismisses the dialog and redraws the test-item rows.
     */
    public void onEventMainThread(AnyEventType anyEventType) {
        if (anyEventType != null) {
            showLoading("");
            LockStatusModel.getLockStatus(exameBean, new LockStatusModel.LoadLockListener() {
                @Override
                public void onAfter() {
                    dismissLoading();
                    if (testItemAdapter != null) {
                        testItemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Adding and deleting a note both reload the whole note list through loadNotes.
     */
    public void onEventMainThread(AddNoteSuccessEvent event) {
        if (event != null) {
            loadNotes();
        }
    }

    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null) {
            loadNotes();
        }
    }

    /**
     * The same instance redraws its row and stops. Otherwise every row with a matching id copies
     * the follow state, the praise count, a non-empty comment count and the top status, then
     * redraws; the scan continues so all rows with that id are updated.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimeLineNewDataBean.DataBean.ListBean newData = event.timeNewLineBean;
        if (noteItems != null && noteItems.size() > 0) {
            int dataSize = noteItems.size();
            if (newData != null) {
                for (int i = 0; i < dataSize; i++) {
                    TimeLineNewDataBean.DataBean.ListBean bean = noteItems.get(i);
                    if (bean != null) {
                        if (bean == newData) {
                            refreshNoteItem(i);
                            return;
                        } else {
                            if (bean.getId() == newData.getId()) {
                                bean.setIs_follow(newData.getIs_follow());
                                bean.setPraiseCount(newData.getPraiseCount());
                                String commentCount = newData.getCommentCount();
                                if (!StringUtils2.isEmpty(commentCount)) {
                                    bean.setCommentCount(commentCount);
                                }
                                bean.setTop_status(newData.getTop_status());
                                refreshNoteItem(i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the header count to get the list position, and redraws only when that position is on
     * screen. For example, position 2 with one header becomes 3, and with rows 1 to 5 visible
     * child 2 is rebound. Rows off screen pick up the changed bean when the list next binds them.
     */
    public void refreshNoteItem(int position) {
        // 第一个可见的ITEM
        int firstVisiblePosition = answerBinding.includeBinding.noteListView.getFirstVisiblePosition();
        int lastVisiblePosition = answerBinding.includeBinding.noteListView.getLastVisiblePosition();
        int headSize = answerBinding.includeBinding.noteListView.getHeaderViewsCount();
        int finallyPosition = position + headSize;

        if (finallyPosition >= firstVisiblePosition && finallyPosition <= lastVisiblePosition) {
            //在当前屏幕，需要更新界面
            View view = answerBinding.includeBinding.noteListView.getChildAt(finallyPosition - firstVisiblePosition);
            noteAdapter.getView(finallyPosition - headSize, view, answerBinding.includeBinding.noteListView);
        }
    }

    /**
     * onResume and onStop forward to the player view only while it exists, since onDestroyView
     * nulls it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayerView != null) {
            videoPlayerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
        }
    }

    /**
     * Stops the player in every case. When it was playing and its state is not 4, 5 or 6, the
     * watch timer is paused as well.
     */
    public void onEventMainThread(ScrollExamPointEvent event) {
        if (videoPlayerView == null) return;
        boolean playingFlag = false;
        if (videoPlayerView.isPlaying()) {
            int totalTime = videoPlayerView.getDuration() / 1000;
            int currentTime = videoPlayerView.getCurrentPosition() / 1000;
            int playerState = videoPlayerView.getPlayerState();
            playingFlag = playerState == 4 || playerState == 5
                    || playerState == 6 ? true : false;

            LogUtils.logInfo("EventApiImpl ---isPlaying");
            if (!playingFlag) {
                timer.pause(); // 非播放状态pause
            }
            videoPlayerView.onStop();
        } else {
            videoPlayerView.onStop();
        }
    }

}
