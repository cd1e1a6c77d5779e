/*
 * Shows the answer analysis for one exam question: the correct answer against the user's answer,
 * the knowledge point, the explanation, the linked test items and the notes attached to the
 * question. onViewCreated reads the arguments, registers for EventBus and binds the analysis
 * helper. It then either builds the analysis at once or waits for a see-answer or selection
 * callback. bindAnalysisView fills the inflated analysis layout and ends with loadNote, whose
 * NoteModel callback fills the note list and decides between add and edit mode. EventBus events
 * later reload notes, comment counts and lock states or refresh single note rows. showAnalysis and
 * the answer-shown flag are written back into the arguments so a rebuilt view restores the same
 * state.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamNoteAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.DeliverUpdateNote;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.databinding.AnswerDetailBinding;
import com.cybevel.cloudinstitute.event.AddNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.model.LockStatusModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.ui.activity.BalanceQuintessenceExActivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorTextActivity;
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
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the question from the inherited exameBean and writes into the inherited data-binding
 * views. Receives note load results through NoteModel.GetShowNoteListener.
 */
public class ExamAnalysisFragment extends DoExameAnalysisFragment implements NoteModel.GetShowNoteListener {

    private TestItemAdapter testItemAdapter;
    /**
     * Binding of the inflated analysis stub; it stays null until bindAnalysisView runs, so the
     * note callbacks check it before touching the views.
     */
    private AnswerDetailBinding binding;
    /**
     * True once the analysis is on screen; saved into the arguments so a recreated view rebuilds
     * the analysis immediately instead of waiting for a callback.
     */
    private boolean showAnalysis;
    private ExameItemHelper analysisHelper;
    private boolean analysisLoaded = false;
    private List<DoExameBean.TestItems> testItems;
    private ExamNoteAdapter noteAdapter;
    private NoteModel noteModel;
    /**
     * True only when the note shown for this question belongs to the signed-in user;
     * openPublishNote uses it to open the editor pre-filled instead of empty.
     */
    private boolean isEditNote;
    /**
     * Question id and title copied from exameBean in loadNote and reused when opening the note
     * editor or the full note list.
     */
    private int questionId;
    private String picTitle;
    private boolean defaultAnalysisDisplay;
    private int dynamicType;
    /**
     * Notes for this question shared with noteAdapter and replaced in place on each load, so row
     * refreshes and the editor pre-fill see the same objects.
     */
    private ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = new ArrayList<>();

    /**
     * Create a new instance.
     *
     * @param paperName Test paper name.
     * @param data      {@link DoExameBean}.
     * @param position  Current question sequence in test paper
     * @return A new instance of fragment {@link ExamAnalysisFragment}.
     */
    public static ExamAnalysisFragment newInstance(String paperName, DoExameBean data, int totalPage,
                                                   int position) {

        // This class itself reads back only the paper name, in bindAnalysisView; the bean,
        // position and total page are stored under their keys for other readers.
        Bundle args = new Bundle();
        args.putString("intent_key_test_paper_name", paperName);
        args.putSerializable("intent_key_do_exame_bean", data);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        ExamAnalysisFragment fragment = new ExamAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initNoteModel() {
        noteModel = new NoteModel();
    }


    /**
     * The question id and title are refreshed from exameBean before each request. If exameBean is
     * null, the request uses whatever questionId was stored before, which is 0 if nothing was ever
     * stored.
     */
    private void loadNote() {
        if (null != exameBean) {
            questionId = exameBean.getId();
            picTitle = exameBean.getPic_title();
        }
        // The result comes back through getNoteSuccess or getNoteFailure on this fragment.
        noteModel.getShowNote(false, this, false, questionId);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "showAnalysis" and "seeButton" keys are not set by newInstance; they appear only
        // after onSaveInstanceState or onDestroyView has written them, so a first display starts
        // with both false.
        boolean seeButton = false;
        if (null != getArguments()) {
            defaultAnalysisDisplay = getArguments().getBoolean("intent_key_default_analysis_display", false);
            dynamicType = getArguments().getInt("dynamicType", -1);
            showAnalysis = getArguments().getBoolean("showAnalysis");
            seeButton = getArguments().getBoolean("seeButton");
        }
        initNoteModel();
        // Registration is guarded because the view can be created again while the same fragment
        // instance stays registered; unregistering happens only in onDestroy.
        registerEventBus2();
        analysisHelper = new ExameItemHelper();
        if (dynamicType > -1) {
            analysisHelper.setSource(dynamicType);
        }
        // The helper is bound before any branch so that setCommentCountWhenReady, setAnswerShown
        // and the see-answer listener below act on a bound helper.
        analysisHelper.bind(exameBean, position, ExamAnalysisFragment.super.binding.viewLine,
                ExamAnalysisFragment.super.binding.viewStubAnalysisBottom, 0);
        // Default display builds the analysis right away without touching the adapter's finished
        // state. Otherwise the adapter is marked finished only when the analysis is already shown.
        if (defaultAnalysisDisplay) {
            bindAnalysisView(view);
        } else {
            adapter.setFinished(showAnalysis);
            if (showAnalysis) {
                analysisHelper.setCommentCountWhenReady(true);
                analysisHelper.setAnswerShown(seeButton);
                bindAnalysisView(view);
            } else {
                // Not yet shown: the analysis is built either when the helper reports a see-answer
                // action or when the adapter reports a selection. The stub check keeps the second
                // trigger from inflating again, because a data-binding ViewStubProxy returns null
                // from getViewStub after inflation.
                analysisHelper.setSeeAnswerListener(new ExameItemHelper.SeeAnswerListener() {
                    @Override
                    public void onSeeAnswer(boolean isSeeAnswer) {
                        // Only bind while the analysis stub has not been inflated yet.
                        if (ExamAnalysisFragment.super.binding.viewStubAnalysis.getViewStub() != null) {
                            analysisLoaded = true;
                            bindAnalysisView(view);
                            showAnalysis = true;
                            adapter.setFinished(true);
                        }
                    }
                });
                adapter.setSelectListener(new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Only bind while the analysis stub has not been inflated yet.
                        if (ExamAnalysisFragment.super.binding.viewStubAnalysis.getViewStub() != null) {
                            bindAnalysisView(view);
                            showAnalysis = true;
                            adapter.setFinished(true);
                        }
                    }
                });
            }
        }
    }

    private void registerEventBus2() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus2() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bind analysis view.
     */
    private void bindAnalysisView(final View view) {
        // Inflates the analysis stub and fills it from exameBean; it must run only once per view
        // because the stub cannot be inflated twice. Question type 4 shows either the user's own
        // answer or a score line, then a rendered answer and optional pass result. Every other
        // type shows coloured correct and user answers and a correct/wrong verdict. The knowledge
        // point, explanation, test items, source shop and note section follow for all types, and
        // the note load is started last.
        ExamAnalysisFragment.super.binding.etInput.setVisibility(View.GONE);
        // Throws if the arguments are missing; onViewCreated tolerates null arguments but this
        // method does not.
        final String pagerName = getArguments().getString("intent_key_test_paper_name");
        ExamAnalysisFragment.super.binding.viewStubAnalysis.getViewStub().inflate();
        binding = (AnswerDetailBinding) ExamAnalysisFragment.super.binding.viewStubAnalysis.getBinding();
        String rightAnswer = exameBean.getPic_answer();
        int questionType = exameBean.getType();
        if (questionType == 4) {
            binding.nameText.setVisibility(View.VISIBLE);
            String myAnswer = exameBean.getMyanswer();
            // In the error-text and photo-search screens, type 4 shows the plain answer layout
            // with the user's own answer text. In any other host it shows the score summary and a
            // link to the detail screen.
            if (getActivity() instanceof ErrorTextActivity ||
                    getActivity() instanceof PhotoSearchAnalysisActivity) {
                binding.frameContainer.setVisibility(View.GONE);
                binding.sourceLayout.setVisibility(View.GONE);
                binding.analysisLayout.setVisibility(View.VISIBLE);
                ExamAnalysisFragment.super.binding.lvList.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(myAnswer)) {
                    binding.answerLayout.setVisibility(View.VISIBLE);
                    binding.rightAnswerText.setText(exameBean.getMyanswer());
                } else {
                    binding.answerLayout.setVisibility(View.GONE);
                }
            } else {
                binding.numberText.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_do_exame_bean", exameBean);
                    bundle.putString("key_pager_name", pagerName);
                    ActivityUtils.startActivity(bundle, IntelligentChangeDetailActivity.class);

                    EventAnalytics.recordEvent("subjective_questions_ai_check_detail_click");
                });
                binding.frameContainer.setVisibility(View.VISIBLE);
                binding.analysisLayout.setVisibility(View.GONE);
                binding.sourceLayout.setVisibility(View.GONE);
                ExamAnalysisFragment.super.binding.lvList.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(myAnswer)) {
                    // Score line built from the user's and full scores; with no answer the user's
                    // score is fixed at 0.
                    binding.titleText.setText("已作答，该题得分" + exameBean.getUserScore() + "分，满分" + exameBean.getQuestionScore() + "分");
                } else {
                    binding.titleText.setText("未作答，该题得分0分，满分" + exameBean.getQuestionScore() + "分");
                }
            }
            // Type 4 always shows the correct answer as CSS-wrapped HTML in a WebView inside its
            // own stub.
            String _rightAnswer = CssManager.getInstance().wrapAnswer(rightAnswer);
            binding.viewStubRightAnswer.getViewStub().inflate();
            loadWebData((WebView) view.findViewById(R.id.wv_answer), _rightAnswer);
            int isCorrect = exameBean.getIs_correct();
            // The pass block appears only when is_correct is 1. Accuracy is a 0–1 fraction with
            // 0.6 as the pass mark. For example, 0.734 picks the pass drawable and label, and
            // Math.round(73.4) gives "73%".
            if (isCorrect == 1) {
                binding.pointLayout.setVisibility(View.VISIBLE);
                float accuracy = exameBean.getAccuracy();
                Drawable drawable;
                if (accuracy >= 0.6) {
                    drawable = UiUtils.getDrawable(R.drawable.smart_marking_correct);
                } else {
                    drawable = UiUtils.getDrawable(R.drawable.smart_marking_fail);
                }
                // Compound drawables set with setCompoundDrawables need explicit bounds, otherwise
                // they draw with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.sourceText.setCompoundDrawables(drawable, null, null, null);
                binding.sourceText.setText(accuracy >= 0.6 ? "通过" : "不通过");
                int point = Math.round(accuracy * 100);
                binding.pointText.setText(point + "%");
            }
        } else {
            binding.frameContainer.setVisibility(View.GONE);
            binding.sourceLayout.setVisibility(View.GONE);
            binding.analysisLayout.setVisibility(View.VISIBLE);
            ExamAnalysisFragment.super.binding.lvList.setVisibility(View.VISIBLE);
            // The styled correct answer is appended after this prefix further down.
            binding.rightAnswerText.setText("正确答案" + "  ");
            String myAnswer = exameBean.getMyanswer();
            // Type 3 answers arrive as "1" for true; any other value, not only "0", becomes the
            // "错误" label. An empty user answer becomes "未作答" for every type, so isAnswerMatch
            // compares labels with labels for type 3.
            if (questionType == 3) {
                //判断题的格式
                if (rightAnswer.equals("1")) {
                    rightAnswer = "正确";
                } else {
                    rightAnswer = "错误";
                }
                if (TextUtils.isEmpty(myAnswer)) {
                    myAnswer = "未作答";
                } else {
                    if (myAnswer.equals("1")) {
                        myAnswer = "正确";
                    } else {
                        myAnswer = "错误";
                    }
                }
            } else {
                if (TextUtils.isEmpty(myAnswer)) {
                    myAnswer = "未作答";
                }
            }
            // Correct answer drawn in black, bold and at 18dp; AbsoluteSizeSpan's second argument
            // makes the size density-independent.
            ForegroundColorSpan rightColor = new ForegroundColorSpan(UiUtils.getColor(R.color.black_no_alpha));
            SpannableString spannableString = new SpannableString(rightAnswer);
            spannableString.setSpan(rightColor, 0, rightAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, rightAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(18, true), 0, rightAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            boolean isString = myAnswer.matches("^[a-zA-Z]*");
            ForegroundColorSpan myTypeColor = new ForegroundColorSpan(getResources().getColor(R.color.black));
            SpannableString myTypeString = new SpannableString(myAnswer);
            myTypeString.setSpan(myTypeColor, 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myTypeString.setSpan(new StyleSpan(Typeface.BOLD), 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isString) {
                myTypeString.setSpan(new AbsoluteSizeSpan(18, true), 0, myAnswer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.rightAnswerText.append(spannableString);
            // Any mismatch uses the same red colour and error icon. The text tells an unanswered
            // question apart from a wrong answer by the placeholder substituted above.
            boolean isMatch = isAnswerMatch(myAnswer, rightAnswer);
            if (isMatch) {
                binding.detailText.setText("回答正确");
                binding.detailText.setTextColor(UiUtils.getColor(R.color.y_theme_color));
                UiUtils.setLeftDrawable(binding.detailText, R.drawable.icon_answer_correct);
            } else {
                if (myAnswer.equals("未作答")) {
                    binding.detailText.setText("未作答");
                } else {
                    binding.detailText.setText("回答错误");
                }
                int color = Color.parseColor("#FA3962");
                binding.detailText.setTextColor(color);
                UiUtils.setLeftDrawable(binding.detailText, R.drawable.icon_answer_error);
            }
        }
        // 知识点
        String knowledge = exameBean.getPic_standpoint();
        // The knowledge stub is inflated only for non-empty text, and its divider and label are
        // shown with it.
        if (!TextUtils.isEmpty(knowledge)) {
            binding.viewStubView.getViewStub().inflate();
            // Render richtext.
            RichTextUtils.setRichParagraphText((TextView) view.findViewById(R.id.wv_view), knowledge);
            binding.lineBottom.setVisibility(View.VISIBLE);
            binding.noteText.setVisibility(View.VISIBLE);
        }
        // 解析
        String analysis = exameBean.getPic_explain();
        // Same pattern for the explanation: its stub, top line and label appear only when there is
        // text.
        if (!TextUtils.isEmpty(analysis)) {
            binding.viewStubAnalysis.getViewStub().inflate();
            // Render richtext.
            RichTextUtils.setRichParagraphText((TextView) view.findViewById(R.id.wv_analysis), analysis);
            binding.lineTop.setVisibility(View.VISIBLE);
            binding.tagText.setVisibility(View.VISIBLE);
        }

        testItems = exameBean.getTestitemsList();
        // The option list, divider and label appear only when the question has at least one test
        // item.
        if (null != testItems && testItems.size() > 0) {
            binding.optionList.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.myAnswerText.setVisibility(View.VISIBLE);
            if (null != testItems) {
                testItemAdapter = new TestItemAdapter(context, testItems);
            }
            if (null != testItemAdapter) {
                binding.optionList.setAdapter(testItemAdapter);
            }
            // Each row carries its TestItems in a tag set by TestItemAdapter.convert, so the click
            // reads the item from the row view instead of the list position.
            binding.optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_testingcentre_click");
                    DoExameBean.TestItems testItems =  (DoExameBean.TestItems)view.getTag(R.string.tag_key);
                    if (null != testItems ) {
                        //被选中时
                        onTestItemClick(testItems);
                    }
                }

            });
        }
        if (null != pagerName) {
            binding.shopText.setText(pagerName);
        }
        // Signed-in users, detected by a positive user id, go to the note editor; others are sent
        // to sign-in. The event is tracked in both cases.
        binding.includeBinding.addNoteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.getInstance().getUserId() > 0) {
                    openPublishNote();
                } else {
                    SignInNavigator.startSignIn(getActivity());
                }
                AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_note_add_click", exameBean.getId());
            }
        });
        // The shop name is set and a click opens the shop's home page, but the view is kept hidden
        // here.
        final DoExameBean.IntakeShopBean intakeShop = exameBean.getIntakeShop();
        if (intakeShop != null) {
            binding.analysisText.setText(intakeShop.getShop_name());
            binding.analysisText.setVisibility(View.GONE);
            binding.analysisText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_note_resource_click");
                    Intent intent = new Intent(context, BookHomeActivity.class);
                    intent.putExtra("shop_id", intakeShop.getId());
                    startActivity(intent);
                }
            });
        }
        // Notes load only after the analysis layout exists, since showNotes writes into its
        // include binding.
        loadNote();
    }

    /**
     * Returns false for an empty answer on either side or for the unanswered placeholder.
     * Otherwise both strings are trimmed and compared exactly: "AB " matches "AB", and "ab" does
     * not match "AB". For true/false labels the comparison is likewise plain equality of the
     * mapped labels.
     */
    private boolean isAnswerMatch(String myTypeString, String rightAnswer) {
        if (StringUtils2.isEmpty(myTypeString)) {
            return false;
        }
        if (StringUtils2.isEmpty(rightAnswer)) {
            return false;
        }
        myTypeString = myTypeString.trim();
        rightAnswer = rightAnswer.trim();

        //判断题的问题
        if (!myTypeString.equals("正确") && !myTypeString.equals("错误")) {
            if (myTypeString.equals("未作答")) {
                return false;
            } else {
                if (rightAnswer.equals(myTypeString)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // 判断题
            if (myTypeString.equals(rightAnswer)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Opens the note editor for this question. In edit mode the first loaded note pre-fills a
     * DeliverUpdateNote with its image, text, visibility status and id. Image and text are set
     * only when non-empty. If the list is empty or its first entry is null, the editor opens in
     * edit mode without pre-filled data.
     */
    private void openPublishNote() {
        Intent intent = new Intent(getActivity(), PublishNoteDynamicActivity.class);
        intent.putExtra("question_id", questionId);
        intent.putExtra("shareType", 2);
        if (!StringUtils2.isEmpty(picTitle)) {
            intent.putExtra("shareTitle", picTitle);
        }
        intent.putExtra("isEditNote", isEditNote);
        DeliverUpdateNote deliverUpdateNote = new DeliverUpdateNote();
        if (isEditNote) {//如果是编辑笔记
            if (null != noteList && noteList.size() > 0) {
                TimeLineNewDataBean.DataBean.ListBean listBean = noteList.get(0);
                if (null != listBean) {
                    String imgInfo = listBean.getImg_info();
                    String askTitle = listBean.getAsk_title();
                    int show_status = listBean.getShowStatus();
                    int noteId = listBean.getId();
                    if (!StringUtils2.isEmpty(imgInfo)) {
                        deliverUpdateNote.setImg(imgInfo);
                    }
                    if (!StringUtils2.isEmpty(askTitle)) {
                        deliverUpdateNote.setContent(askTitle);
                    }
                    deliverUpdateNote.setShowStatus(show_status);
                    deliverUpdateNote.setNote_id(noteId);
                    intent.putExtra("deliverUpdateNote", deliverUpdateNote);
                }
            }
        }
        startActivity(intent);
    }

    /**
     * Items without a lock go either to the elite-explanation screen, after a login check, or to
     * group buying when is_elite is not 1. Locked items open ToExamPoActivity with the item id.
     */
    private void onTestItemClick(DoExameBean.TestItems testItems) {
        final boolean isLock = testItems.isLock();
        int is_elite = testItems.getIs_elite();
        if (!isLock) {
            if (is_elite == 1) {//精解
                if (BaseApplication.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, BalanceQuintessenceExActivity.class);
                    intent.putExtra("testitems_id", testItems.getId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), R.string.unlogin);
                    SignInNavigator.startSignIn(getActivity());
                }
            } else {
                openGroupBuying();
            }
        } else {
            Intent intent = new Intent(context, ToExamPoActivity.class);
            intent.putExtra("moduleType", 1);
            intent.putExtra("id", testItems.getId());
            startActivity(intent);
        }
    }

    /**
     * The group-buying id comes from SharedPreferences through SpUtils. Signed-out users get a
     * toast and the sign-in screen instead.
     */
    private void openGroupBuying() {
        if (BaseApplication.getInstance().isLoggedIn()) {

            int groupBuyingId = SpUtils.getInt(context, "groupBuyingId");
            Intent intent = new Intent(context, GroupBuyingActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("groupBuyingId", groupBuyingId);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), R.string.unlogin);
            SignInNavigator.startSignIn(getActivity());
        }
    }

    /**
     * Opens the full note list for the current questionId.
     */
    private void openNoteList() {
        Intent intent = new Intent(getActivity(), MyNoteListActivity.class);
        intent.putExtra("title", "全部笔记");
        intent.putExtra("question_id", questionId);
        startActivity(intent);
    }

    @Override
    public void getNoteSuccess(ExamPointNoteData bean) {
        // 4.2及以上版本先确认页面未销毁再更新，低于4.2的版本直接刷新。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() != null && !getActivity().isDestroyed()) {
                showNotes(bean);
            }
        } else {
            showNotes(bean);
        }
    }

    /**
     * Does nothing until the analysis binding exists. Each load first resets the button to add
     * mode, then rebuilds noteList in place from the mapped response. A null mapping leaves the
     * previous list and views untouched. A non-empty list gets a fresh adapter and a "see more"
     * link that needs sign-in. An empty list shows the empty view with a count of 0.
     * updateEditState runs in both cases and may switch back to edit mode.
     */
    private void showNotes(ExamPointNoteData bean) {
        if (null != binding) {
            if (null != binding.includeBinding && null != binding.includeBinding.addNoteText) {
                binding.includeBinding.addNoteText.setText("添加笔记");
            }
            isEditNote = false;
            ArrayList<TimeLineNewDataBean.DataBean.ListBean> tempNoteList = TimelineDataMapper.convertExamPointNote(bean);
            if (null != tempNoteList) {
                noteList.clear();
                noteList.addAll(tempNoteList);
                if (noteList.size() > 0) {
                    binding.includeBinding.noteListView.setVisibility(View.VISIBLE);
                    binding.includeBinding.seeMoreView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (BaseApplication.getInstance().getUserId() > 0) {
                                openNoteList();
                            } else {
                                SignInNavigator.startSignIn(getActivity());
                            }
                            AnalysisTracker.track("bkt_study_practisetestingcentre_analysis_note_seemore_click");
                        }
                    });
                    // The count shown comes from the response's note_count, not from
                    // noteList.size(), and falls back to 0 when the data block is missing.
                    int noteCount = 0;
                    ExamPointNoteData.DataBean data = bean.getData();
                    if (data != null) {
                        noteCount = data.getNote_count();
                    }
                    binding.includeBinding.noteCountText.setText("（" + noteCount + "）");
                    updateEditState(bean);
                    binding.includeBinding.emptyNoteView.setVisibility(View.GONE);
                    noteAdapter = new ExamNoteAdapter(getActivity(), noteList);
                    noteAdapter.setDisplayType(3);
                    noteAdapter.setEditMode(false);
                    noteAdapter.setFragment(this);
                    binding.includeBinding.noteListView.setAdapter(noteAdapter);
                    binding.includeBinding.noteListView.setOnItemClickListener(noteAdapter);
                    binding.includeBinding.seeMoreView.setVisibility(View.VISIBLE);
                } else {
                    binding.includeBinding.noteListView.setVisibility(View.GONE);
                    binding.includeBinding.seeMoreView.setOnClickListener(null);
                    binding.includeBinding.seeMoreView.setVisibility(View.GONE);
                    binding.includeBinding.emptyNoteView.setVisibility(View.VISIBLE);
                    binding.includeBinding.noteCountText.setText("（0）");
                    updateEditState(bean);
                }
            }
        }
    }

    /**
     * Edit mode is chosen only when the response's show_note belongs to the signed-in user, whose
     * id must be positive. For example, user 42 viewing a note by user 42 gets edit mode, while a
     * signed-out user with id 0 never does. When show_note or the data is missing, only the flag
     * is reset and the label keeps the add text set by showNotes.
     */
    private void updateEditState(ExamPointNoteData bean) {
        if (null != bean) {
            ExamPointNoteData.DataBean data = bean.getData();
            if (null != data) {
                ExamPointNoteData.DataBean.ShowNoteBean showNoteBean = data.getShow_note();
                if (null != showNoteBean) {
                    int userId = showNoteBean.getUser_id();
                    int myUserId = BaseApplication.getInstance().getUserId();
                    if (myUserId > 0) {
                        if (userId == myUserId) {
                            isEditNote = true;
                            binding.includeBinding.addNoteText.setText("编辑笔记");
                        } else {
                            isEditNote = false;
                            binding.includeBinding.addNoteText.setText("添加笔记");
                        }
                    } else {
                        isEditNote = false;
                        binding.includeBinding.addNoteText.setText("添加笔记");
                    }
                } else {
                    isEditNote = false;
                }
            } else {
                isEditNote = false;
            }
        } else {
            isEditNote = false;
        }

    }

    @Override
    public void getNoteFailure() {
        // A failed load always falls back to add mode, so the editor never opens pre-filled with
        // stale notes.
        isEditNote = false;
        if (null != binding) {
            binding.includeBinding.addNoteText.setText("添加笔记");
        }
    }

    @Override
    public boolean isDefaultPositionMark() {
        // Throws if the fragment has no arguments.
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writing into the arguments bundle keeps both flags in the saved fragment state, and
        // onViewCreated reads them back. analysisHelper is created in onViewCreated, so this
        // assumes the view was created.
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }
    }

    @Override
    public void onDestroyView() {
        // The same write-back covers a view destroyed and recreated without a saved-state pass,
        // such as returning from the back stack.
        super.onDestroyView();
        if (getArguments() != null) {
            getArguments().putBoolean("showAnalysis", showAnalysis);
            getArguments().putBoolean("seeButton", analysisHelper.isAnswerShown());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus2();
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so the helper and views can
     * be updated directly.
     */
    public void onEventMainThread(DiscussNumChangeEvent event) {
        // 设置分析评论数
        analysisHelper.setCommentCount(event.getNum());
    }

    /**
     * Any non-null event triggers a reload of lock states for the question behind a loading
     * indicator. When it finishes, the option list is redrawn so the lock icons follow the new
     * states.
     */
    public void onEventMainThread(AnyEventType eventType) {
        if (eventType == null) {
            return;
        }
        showLoading("");
        LockStatusModel.getLockStatus(exameBean, new LockStatusModel.LoadLockListener() {
            @Override
            public void onAfter() {
                dismissLoading();
                if (null != testItemAdapter) {
                    testItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Adding or deleting a note anywhere reloads this question's notes, which also recomputes the
     * note count and edit mode.
     */
    public void onEventMainThread(AddNoteSuccessEvent event) {
        if (null != event) {
            loadNote();
        }
    }

    /**
     * 删除笔记成功的通知
     */
    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (null != event) {
            loadNote();
        }
    }


    /**
     * Updates a note row after it changed elsewhere. The same object found in noteList is only
     * redrawn, and the loop stops there. A different object with the same id has follow state,
     * praise count, top status and, if non-empty, comment count copied over before its row is
     * redrawn. Id matching continues through the whole list, so every entry with that id is
     * updated.
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        TimeLineNewDataBean.DataBean.ListBean timeNewLineBean = event.timeNewLineBean;
        if (null != noteList && noteList.size() > 0) {
            int size = noteList.size();
            if (null != timeNewLineBean) {
                for (int i = 0; i < size; i++) {
                    TimeLineNewDataBean.DataBean.ListBean bean = noteList.get(i);
                    if (null != bean) {
                        if (bean == timeNewLineBean) {
                            refreshItemAt(i);
                            return;
                        }
                        if (bean.getId() == timeNewLineBean.getId()) {
                            bean.setIs_follow(timeNewLineBean.getIs_follow());
                            bean.setPraiseCount(timeNewLineBean.getPraiseCount());
                            String commentCount = timeNewLineBean.getCommentCount();
                            if (!StringUtils2.isEmpty(commentCount)) {
                                bean.setCommentCount(commentCount);
                            }
                            bean.setTop_status(timeNewLineBean.getTop_status());
                            refreshItemAt(i);
                        }
                    }
                }
            }
        }
    }

    //刷新listview中可见的一项
    public void refreshItemAt(int index) {
        // Redraws one row in place only if it is on screen. ListView positions include header
        // views, but children are indexed from the first visible one. For example, index 2 with
        // one header gives position 3; with rows 2–6 visible, child 1 is passed to
        // noteAdapter.getView with index 2 to rebind that view.
        int firstVisiblePosition = binding.includeBinding.noteListView.getFirstVisiblePosition();
        int lastVisiblePosition = binding.includeBinding.noteListView.getLastVisiblePosition();
        int headerViewsCount = binding.includeBinding.noteListView.getHeaderViewsCount();
        int realIndex = index + headerViewsCount;

        if (realIndex >= firstVisiblePosition && realIndex <= lastVisiblePosition) {
            View view = binding.includeBinding.noteListView.getChildAt(realIndex - firstVisiblePosition);
            noteAdapter.getView(realIndex - headerViewsCount, view, binding.includeBinding.noteListView);
        }
    }

    /**
     * Adapter for the question's test items; each row shows the item name and a lock icon when the
     * item is locked.
     */
    private class TestItemAdapter extends CommonListAdapter<DoExameBean.TestItems> {

        public TestItemAdapter(Context context, List<DoExameBean.TestItems> mDatas) {
            super(context, mDatas, R.layout.view_parse_item4);
        }

        @Override
        public void convert(ViewHolder holder, DoExameBean.TestItems item) {
            TextView tvText = (TextView) holder.getView(R.id.tv_parse_txt);
            tvText.setText(item.getName());
            ImageView imgSuo = (ImageView) holder.getView(R.id.imgSuo);
            imgSuo.setVisibility(item.isLock() ? View.VISIBLE : View.GONE);
            // Stores the item on the row view so the option list click listener can recover it.
            holder.getItemView().setTag(R.string.tag_key, item);
        }
    }

    /**
     * Callback the inherited adapter calls on a selection; it is used to build the analysis when
     * the answer was not shown at first.
     */
    public interface RefreshListener {
        void onRefresh();
    }


    @Override
    public boolean isReadOnlyMode() {
        // The analysis page always runs in read-only mode.
        return true;
    }

}
