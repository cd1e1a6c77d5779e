/*
 * Renders one exam question as a page: it reads the serialized question bean, its 0-based position
 * and the page count from the arguments, marks the options against the reference and user answers,
 * and fills the option list, title, cover image and question text. For type 4 questions, the
 * answer button's look and click action depend on the correction permission, trial days, countdown
 * deadline and buy type, and a trial countdown timer may run until it posts a finish event.
 * Editing an answer opens an answer editor and an audio recorder as child fragments on one
 * back-stack entry; this fragment receives their callbacks, pops that entry and refreshes the
 * shown answer. It registers with EventBus in onViewCreated and unregisters in onDestroyView, and
 * receives answer-save events in between.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameOptAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.AnswerDetailBinding;
import com.cybevel.cloudinstitute.databinding.ExamAnswerBindingBase;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.AnswerEditTextBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.AnswerSaveBeanEvent;
import com.cybevel.cloudinstitute.event.simulation.AICorrectCountDownFinishEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.IntelligentChangeDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.KeyboardUtils2;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.TestPaperUtil;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsHelper;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.view.dialog.ExperienceCorrectDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.TimeUtils;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

/**
 * Implements both child-fragment listener interfaces, so the DoExameAnswerFragment created in
 * showAnswerEditor reports cancel, save, draft and submit back here.
 */
public class DoExameAnalysisFragment extends BaseBindingFragment<ExamAnswerBindingBase> implements DoExameAnswerFragment.ActionListener, DoExameAnswerFragment.CorrectionListener {

    /**
     * Built in onViewCreated from the marked options; onViewStateRestored refreshes it only when
     * it already exists.
     */
    protected DoExameOptAdapter adapter;
    protected int position;
    /**
     * Set only when the host activity is a DoExameBaseActivity, otherwise it stays null.
     * onViewCreated calls getAllQuestions and setCountdown on it without a null check, so the
     * fragment needs such a host.
     */
    protected DoExameBaseActivity parentActivity;
    /**
     * Passed to the adapter as its source in onViewCreated; setPageType must run before the view
     * is created to take effect.
     */
    protected int pageType = 1;
    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
    /**
     * Script tag that loads MathJax; it is meant to be placed in front of mathJaxConfigScript in
     * HTML that is fed to a WebView.
     */
    public String mathJaxScriptTag = "<script type=\"text/javascript\" src=\"https://cdn.mathjax.org/mathjax/latest/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>";

    /**
     * Configures MathJax with $…$ and \(…\) as inline delimiters and $$…$$ and \[…\] as display
     * delimiters, hides loading messages and the context menu, and then queues one Typeset pass
     * over the whole document so that formulas already in the page get rendered.
     */
    public String mathJaxConfigScript = "<script>\n" +
            "    (function(win){\n" +
            "        MathJax.Hub.Config({\n" +
            "            showProcessingMessages: false, //关闭js加载过程信息\n" +
            "            messageStyle: \"none\", //不显示信息\n" +
            "            jax: [\"input/TeX\", \"output/HTML-CSS\"],\n" +
            "            tex2jax: {\n" +
            "                inlineMath: [['$','$'], ['\\(','\\)']],\n" +
            "                displayMath: [[\"$$\", \"$$\"], [\"\\[\", \"\\]\"],[\"\\(\", \"\\)\"]], //段内公式选择符\n" +
            "                skipTags: [\"script\", \"noscript\", \"style\", \"textarea\", \"pre\", \"code\", \"a\"] //避开某些标签\n" +
            "            },\n" +
            "            \"HTML-CSS\": {\n" +
            "            availableFonts: [\"STIX\", \"TeX\"], //可选字体\n" +
            "            showMathMenu: false //关闭右击菜单显示\n" +
            "            }\n" +
            "        });\n" +
            "       MathJax.Hub.Queue([\"Typeset\", MathJax.Hub]);\n" +
            "    })(window)\n" +
            "</script>";

    /**
     * Both tags end in the page position, so child fragments from different pages in the same
     * pager never share a tag and findFragmentByTag finds only this page's editor and recorder.
     */
    private String answerFragmentTag, recordFragmentTag;
    /**
     * When non-null, both edit clicks hand the bean and position to this listener instead of
     * opening the built-in editor through showAnswerEditor.
     */
    private OnAnswerEditListener answerListener;
    private boolean answerEditable;

    /**
     * 批改权限标签
     * 0 试用状态或未开通
     * 1 可批改
     * 2 可批改，试用倒计时中
     */
    private int correctPermission;
    private int displayState;
    protected DoExameBean exameBean;
    /**
     * Created only for correctPermission 2 with a deadline still in the future; onDestroyView
     * cancels it so no tick writes to a destroyed view.
     */
    private CountDownTimer countDownTimer;

    /**
     * Callback for hosts that open their own answer editor; it receives the question bean and its
     * 0-based position.
     */
    public interface OnAnswerEditListener {
        void onEditAnswer(DoExameBean doExameBean, int position);
    }

    /**
     * 创建Fragment
     *
     * @param doExameBean
     * @return
     */
    public static DoExameAnalysisFragment newInstance(DoExameBean doExameBean, int totalPage, int position) {
        // The question bean goes in as a Serializable, so the fragment works on a deserialized
        // copy. The key "intent_key_default_position_mark" is not set here, so
        // isDefaultPositionMark returns false unless a caller adds it to the arguments.
        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", doExameBean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_total_page", totalPage);
        DoExameAnalysisFragment fragment = new DoExameAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of any other type leaves parentActivity null, and the guarded calls further down
        // then do nothing.
        if (activity instanceof DoExameBaseActivity) {
            parentActivity = (DoExameBaseActivity) activity;
        }
    }

    /**
     * Splits pic_answer and myanswer into single-character strings and flags each option in place.
     * Its opt is compared against the user's characters to set selected and against the reference
     * characters to set right. Example: pic_answer "AC", myanswer "AB" gives A selected and right,
     * B selected, C right, D unflagged. An opt longer than one character never matches. A null
     * bean or null list returns null, and flags are only ever set true, never cleared.
     */
    private List<DoExameBean.OptsBean> markOptions(DoExameBean exameBean, List<DoExameBean.OptsBean> list) {
        if (exameBean == null) {
            return null;
        }
        if (list == null) {
            return null;
        }
        String picAnswer = exameBean.getPic_answer();
        List<String> picAnswerList = new ArrayList<>();
        if (!StringUtils2.isEmpty(picAnswer)) {
            char[] chars = picAnswer.toCharArray();
            if (chars != null && chars.length > 0) {
                for (int i = 0; i < chars.length; i++) {
                    picAnswerList.add(String.valueOf(chars[i]));
                }
            }
        }

        List<String> myAnswerList = new ArrayList<>();
        String myAnswer = exameBean.getMyanswer();
        if (!StringUtils2.isEmpty(myAnswer)) {
            char[] chars = myAnswer.toCharArray();
            if (chars != null && chars.length > 0) {
                for (int i = 0; i < chars.length; i++) {
                    myAnswerList.add(String.valueOf(chars[i]));
                }
            }
        }

        // Options that are null or have an empty opt are skipped and left unflagged.
        int count = list.size();

        for (int i = 0; i < count; i++) {
            DoExameBean.OptsBean optsBean = list.get(i);
            if (optsBean != null) {
                String opt = optsBean.getOpt();
                if (!StringUtils2.isEmpty(opt)) {
                    if (myAnswerList.contains(opt)) {
                        optsBean.setSelected(true);
                    }

                    if (picAnswerList.contains(opt)) {
                        optsBean.setRight(true);
                    }
                }
            }
        }

        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the LaTeX renderer before any view is built, so rich question text that
        // holds formulas can be drawn in onViewCreated.
        AjLatexMath.init(context);
    }


    public boolean isDefaultPositionMark() {
        // Assumes the arguments bundle exists, which newInstance guarantees.
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers before the view is filled so an answer-save event posted during setup is not
        // lost; the isRegistered guard keeps a repeated view creation from registering twice.
        registerEventBus();

        exameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        int totalPage = getArguments().getInt("intent_key_total_page");
        // exameBean is read straight from the arguments and used without a null check, so a bean
        // must always be supplied.
        List<String> coverImg = exameBean.getCoverImg();
        List<DoExameBean.OptsBean> opts = exameBean.getOpts();
        // A null option list becomes an empty one, so markOptions returns a list and the adapter
        // is never given null.
        if (opts == null) opts = new ArrayList<>();
        //防止添加多个相同的Fragment
        answerFragmentTag = "doExameAnswert_tag_" + position;
        recordFragmentTag = "recordAudioFragment_" + position;
        // If this page's editor or recorder survived a view recreation in the child fragment
        // manager, one popBackStack removes the entry that showAnswerEditor added with both
        // fragments in a single transaction.
        DoExameAnswerFragment answerFragment = (DoExameAnswerFragment) getChildFragmentManager().findFragmentByTag(answerFragmentTag);
        RecordAudioFragment recordAudio = (RecordAudioFragment) getChildFragmentManager().findFragmentByTag(recordFragmentTag);
        if (answerFragment != null || recordAudio != null) {
            getChildFragmentManager().popBackStack();
        }

        // Marks selected and right options in place before the adapter sees the list, so the first
        // draw already shows the answer states.
        opts = markOptions(exameBean, opts);
        // isReadOnlyMode is passed so a subclass that overrides it gets a read-only adapter.
        adapter = new DoExameOptAdapter(context, isReadOnlyMode(), position, exameBean, opts, R.layout.activity_do_exame_q_item);
        int pageType = getPageType();
        adapter.setSource(pageType);
        adapter.setQuestionList(parentActivity.getAllQuestions());
        adapter.setQuestionType(exameBean.getType());
        binding.lvList.setAdapter(adapter);
        binding.lvList.setOnItemClickListener(adapter);

        //位置从1开始
        int displayPosition = position + 1;
        String pic_title = exameBean.getPic_title();
        String typeName = displayPosition + "/" + totalPage;
        // The title shown in tvTitleName is the type name built by TestPaperUtil from the bean.
        typeName = TestPaperUtil.buildTypeName(exameBean);

        // isReadOnlyMode returns false in this class, so this editable branch always runs here;
        // only an overriding subclass reaches the gray read-only background.
        if (!isReadOnlyMode()) {
            // Only type 4 questions get the answer area, the AI tip and the correction button;
            // other types show just the option list.
            if (exameBean.getType() == 4) {
                binding.llRoot.setBackground(UiUtils.getDrawable(R.color.white));
                // is_correct 1 means the question can be corrected, and this runs the permission
                // logic below; any other value gives the gray "not supported" button.
                if (exameBean.getIs_correct() == 1) {//可以批改
                    binding.llDoExam.setVisibility(View.VISIBLE);
                    binding.llDoExam.setClickable(true);
                    binding.tvAiTip.setVisibility(View.VISIBLE);
                    showMyAnswer(exameBean);
                    if (parentActivity != null) {
                        parentActivity.refreshVipData();
                    }
                    correctPermission = exameBean.getCorrectPermission();
                    long countdown = exameBean.getCountdown();
                    int tryDays = exameBean.getTryDays();
                    int buyType = exameBean.getBuyType();
                    // The deadline must be stored on the activity first, because every
                    // getCountdown call below reads it back from there.
                    parentActivity.setCountdown(countdown);
                    // With permission 0 the cases are: trial days left and no deadline gives the
                    // orange start button; a deadline already set with tryDays ≥ 0 gives the buy
                    // button and an "experience ended" tip; zero days and no deadline gives the
                    // buy button only. A negative tryDays matches no case and keeps the visible,
                    // clickable styling set just above.
                    if (correctPermission == 0) {
                        //试用IO没有结束，倒计时还没开始
                        if (tryDays > 0 && parentActivity.getCountdown() == 0) {
                            binding.llDoExam.setVisibility(View.VISIBLE);
                            binding.llDoExam.setClickable(true);
                            binding.tvAiTip.setVisibility(View.VISIBLE);
                            binding.tvDoExam.setText("开始作答");
                            binding.tvDoExam.setTextColor(UiUtils.getColor(R.color.follow_text));
                            binding.llDoExam.setBackground(UiUtils.getDrawable(R.drawable.shape_do_exam_orange));
                        } else if (tryDays >= 0 && parentActivity.getCountdown() > 0) {//试用IO没有结束，倒计时已经开始
                            updateVipButton(buyType);
                            if (buyType == 1) {
                                binding.tvAiTip.setText("智能批改服务体验结束，即刻开通会员畅享无限次服务");
                            } else {
                                binding.tvAiTip.setText("智能批改服务体验结束，即刻开通畅享无限次服务");
                            }
                        } else if (tryDays == 0 && parentActivity.getCountdown() == 0) {
                            updateVipButton(buyType);
                        }
                    } else if (correctPermission == 1 || correctPermission == 2) {
                        binding.llDoExam.setVisibility(View.VISIBLE);
                        binding.llDoExam.setClickable(true);
                        binding.tvAiTip.setVisibility(View.VISIBLE);
                        binding.tvDoExam.setText("开始作答");
                        binding.tvDoExam.setTextColor(UiUtils.getColor(R.color.follow_text));
                        binding.llDoExam.setBackground(UiUtils.getDrawable(R.drawable.shape_do_exam_orange));

                        if (correctPermission == 2) {
                            // The countdown is treated as an absolute deadline in epoch
                            // milliseconds. For example, a deadline 90,000 ms ahead gives a
                            // 90-second timer that rewrites the tip every second. A deadline
                            // already passed gives diffTime ≤ 0, so no timer is started and the
                            // tip keeps its layout text.
                            long diffTime = parentActivity.getCountdown() - System.currentTimeMillis();
                            if (diffTime > 0) {
                                countDownTimer = new CountDownTimer(diffTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        binding.tvAiTip.setText("智能批改服务剩余 " + TimeUtils.formatCountdown(millisUntilFinished) + " 体验时间 ");
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Posted once when the trial runs out, for whatever
                                        // subscriber reacts to the end of the trial.
                                        EventBus.getDefault().post(new AICorrectCountDownFinishEvent());
                                    }
                                };
                                countDownTimer.start();
                            }
                        } else {
                            binding.tvAiTip.setText("AI引擎提供智能批改服务");
                        }
                        // Recorded every time a page with permission 1 or 2 is set up, not only
                        // when the button is clicked.
                        AnalyticsHelper.recordEvent("subjective_questions_begin_answer_click");
                    }

                    // correctPermission is read when the click happens, so the edit link does
                    // nothing while permission is 0.
                    binding.tvAnswerEdit.setOnClickListener(v -> {
                        if (correctPermission == 1 || correctPermission == 2) {
                            if (answerListener != null) {
                                answerListener.onEditAnswer(exameBean, position);
                            } else {
                                showAnswerEditor(exameBean, position);
                            }
                            AnalyticsHelper.recordEvent("subjective_questions_my_answer_edit_click");
                        }
                    });
                    // Permission 1 or 2 opens the editor. Permission 0 opens the experience dialog
                    // while trial days remain and no deadline is set, and otherwise goes to VIP
                    // purchase when buyType is 1 or to the generic payment flow for any other
                    // buyType. tryDays and buyType are the values captured when the view was
                    // built.
                    binding.llDoExam.setOnClickListener(v -> {
                        if (correctPermission == 1 || correctPermission == 2) {
                            if (answerListener != null) {
                                answerListener.onEditAnswer(exameBean, position);
                            } else {
                                showAnswerEditor(exameBean, position);
                            }
                        }
                        if (correctPermission == 0) {
                            //试用IO没有结束，倒计时还没开始
                            if (tryDays > 0 && parentActivity.getCountdown() == 0) {
                                showExperienceDialog(context, tryDays, buyType);
                            } else {
                                if (buyType == 1) {
                                    AnalyticsHelper.recordEvent("vip_test_over_buy_vip_click");
                                    if(parentActivity!=null){
                                        parentActivity.onVipBuy();
                                    }
                                }else{
                                    if(parentActivity!=null){
                                        parentActivity.onPayClicked();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    //不可批改
                    binding.llDoExam.setVisibility(View.VISIBLE);
                    // Not correctable: the button stays visible but gray and unclickable, and the
                    // AI tip is hidden.
                    binding.llDoExam.setClickable(false);
                    binding.tvDoExam.setText("暂不支持作答");
                    binding.llDoExam.setBackground(UiUtils.getDrawable(R.drawable.shape_do_exam_gray));
                    binding.tvDoExam.setTextColor(UiUtils.getColor(R.color.study_save_text_nor));
                    binding.tvAiTip.setVisibility(View.GONE);
                }
            }
        } else {
            // Read-only pages use a light gray background and skip all answer-button setup.
            binding.llRoot.setBackground(UiUtils.getDrawable(R.color.colorLightGray));
        }

        if (coverImg != null && coverImg.size() > 0) {
            // Only the first cover image is shown, and its path is made absolute with the API base
            // URL; the same URL feeds the preview on tap.
            final String imageUrl = ApiEndpoints.baseUrl + coverImg.get(0);
            binding.imgIcon.setVisibility(View.VISIBLE);
            binding.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewHelper.showPreview(DoExameAnalysisFragment.this, imageUrl, binding.imgIcon);
                }
            });

            // Sizes the view to fit within the screen width and 200dp of height while keeping the
            // aspect ratio. Example with a 1080px screen and 200dp = 600px: 800×1000 fits the
            // width but is too tall, so it becomes 480×600. 2000×1000 is too wide, so it becomes
            // 1080 minus margins wide, which is 540 tall with no margins and under the cap. A
            // bitmap within both limits keeps its natural size.
            Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null && !resource.isRecycled()) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.imgIcon.getLayoutParams();
                        float bmWidth = resource.getWidth();
                        float bmHeight = resource.getHeight();
                        float ratio = bmWidth / bmHeight;

                        int maxHeight = DensityUtil.dp2px(200.0F);
                        int maxWidth = DensityUtil.getScreenWidth();

                        // Only the too-wide branch subtracts the margins; the height-capped branch
                        // uses maxHeight * ratio without them.
                        if (bmWidth <= maxWidth && bmHeight > maxHeight) {
                            bmWidth = maxHeight * ratio;
                            bmHeight = maxHeight;
                        } else if (bmWidth > maxWidth) {
                            bmWidth = maxWidth - lp.rightMargin - lp.leftMargin;
                            bmHeight = bmWidth / ratio;
                            if (bmHeight > maxHeight) {
                                bmWidth = maxHeight * ratio;
                                bmHeight = maxHeight;
                            }
                        }

                        Drawable drawable = new BitmapDrawable(context.getResources(), resource);
                        drawable.setBounds(0, 0, (int) bmWidth, (int) bmHeight);
                        lp.width = (int) bmWidth;
                        lp.height = (int) bmHeight;
                        binding.imgIcon.setImageDrawable(drawable);
                    }
                }
            });
        } else {
            binding.imgIcon.setVisibility(View.GONE);
        }

        binding.tvTitleName.setText(typeName);

        // Defaults to 0; the displayed number is either the 1-based position or the bean's own
        // mark, depending on the argument flag.
        int mark = 0;
        if (isDefaultPositionMark()) {
            mark = position + 1;//传入是position为0-based，显示1-based
        } else {
            mark = exameBean.getMark();
        }
        // Removes only one outer <p>…</p> pair and only when the title both starts and ends with
        // it, then turns each &nbsp; entity into a plain space.
        if (pic_title != null) {
            if (pic_title.startsWith("<p>") && pic_title.endsWith("</p>")) {
                pic_title = pic_title.substring("<p>".length(), pic_title.length() - "</p>".length());
            }
            pic_title = pic_title.replaceAll("&nbsp;", " ");
        }
        Log.i("setDefaultMark: ", mark + " - " + pic_title);
        // The number prefix is set first so it is shown even when the title is null and the
        // rich-text call is skipped.
        binding.tvQuestion.setText(mark + ". ");
        if (pic_title != null) {
            RichTextUtils.setRichParagraphText(binding.tvQuestion, pic_title);
        }

        // Questions that belong to a reading paper drop the title block's top margin, and
        // requestLayout applies the changed params.
        if (TestPaperUtil.hasReadTestPaper(exameBean)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rlTitleContent.getLayoutParams();
            params.topMargin = 0;
            binding.rlTitleContent.requestLayout();
        }
        // Forces the scroll container to measure again after the image, title and answer areas
        // changed size or visibility.
        binding.scrollView.invalidate();
        binding.scrollView.requestLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exameBean == null) {
            return;
        }
        int state = exameBean.getState();
        // State 1 with an IntelligentCorrectionActivity host shows the scored answer summary and
        // hides the option list and both answer views.
        if (state == 1) {//是否是返回重新浏览
            if (getActivity() instanceof IntelligentCorrectionActivity) {
                ViewStub viewStub = binding.viewStubAnalysis.getViewStub();
                if (viewStub != null) {
                    viewStub.inflate();
                    AnswerDetailBinding bindingView = (AnswerDetailBinding) binding.viewStubAnalysis.getBinding();
                    bindingView.nameText.setVisibility(View.VISIBLE);
                    bindingView.frameContainer.setVisibility(View.VISIBLE);
                    bindingView.analysisLayout.setVisibility(View.GONE);
                    bindingView.sourceLayout.setVisibility(View.GONE);

                    binding.lvList.setVisibility(View.GONE);
                    binding.llEmptyAnswer.setVisibility(View.GONE);
                    binding.rlAnswer.setVisibility(View.GONE);
                    // Shows the user's score and the full marks for the question, taken from the
                    // bean.
                    bindingView.titleText.setText("已作答，该题得分" + exameBean.getUserScore() + "分，满分" + exameBean.getQuestionScore() + "分");
                    // Tapping the question number opens the correction detail activity with this
                    // bean and an empty pager name.
                    bindingView.numberText.setOnClickListener(v -> {
                        //点击题号跳转智能批改详情
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_do_exame_bean", exameBean);
                        bundle.putString("key_pager_name", "");
                        ActivityUtils.startActivity(bundle, IntelligentChangeDetailActivity.class);
                        AnalyticsHelper.recordEvent("subjective_questions_ai_check_detail_click");
                    });
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers can call this before onViewCreated, and the exameBean null check skips the
        // refresh until the view and bean exist. After that, every visibility change redraws the
        // answer area of an editable type 4 page.
        super.setUserVisibleHint(isVisibleToUser);

        if (exameBean != null && exameBean.getType() == 4 && !isReadOnlyMode()) {
            showMyAnswer(exameBean);
        }
    }


    /**
     * EventBus 订阅者方法，在主线程接收答案保存事件
     *
     * @param event 答案保存事件
     */
    public void onEventMainThread(AnswerSaveBeanEvent event) {
        // Every page fragment receives this event, so the question is matched by its pic_title
        // text. Events for other titles are ignored; an empty edited answer switches this page to
        // the empty-answer state.
        DoExameBean doExameBean = event.getDoExameBean();
        if (doExameBean != null
                && TextUtils.equals(doExameBean.getPic_title(), exameBean.getPic_title())) {
            if (!TextUtils.isEmpty(doExameBean.getMyEditAnswer())) {
                binding.llEmptyAnswer.setVisibility(View.GONE);
                binding.rlAnswer.setVisibility(View.VISIBLE);
                binding.tvAnswer.setText(event.getDoExameBean().getMyEditAnswer());
            } else {
                binding.llEmptyAnswer.setVisibility(View.VISIBLE);
                binding.rlAnswer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters so events stop reaching a page without a view, and cancels the trial timer
        // so onTick never writes to a destroyed binding.
        super.onDestroyView();
        unregisterEventBus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Both child fragments go into one transaction with one back-stack entry, so every single
     * popBackStack in the callbacks removes both. The recorder is the answer's text listener and
     * the answer is the recorder's callback, so text from the recorder reaches the editor.
     * showBottomBar and the soft keyboard are called right after commit, which is asynchronous.
     */
    public void showAnswerEditor(DoExameBean doExameBean, int position) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        RecordAudioFragment recordAudio = RecordAudioFragment.newInstance(doExameBean, 0, position);
        ft.add(R.id.content_layout_bottom_view, recordAudio, recordFragmentTag);
        final DoExameAnswerFragment answer = DoExameAnswerFragment.newInstance(doExameBean, 50, 2, position, true);
        answer.setActionListener(this);
        answer.setCorrectionListener(this);
        answer.setTextListener(recordAudio);
        recordAudio.setCallback(answer);
        ft.add(R.id.content_layout_view, answer, answerFragmentTag);
        ft.addToBackStack("list_one");
        ft.commit();
        answer.showBottomBar();
        KeyboardUtils.showSoftInput(getActivity());
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancel(DoExameBean doExameBean) {
        // Closes the editor and hides the keyboard without changing the shown answer.
        getChildFragmentManager().popBackStack();
        KeyboardUtils2.focusAndHideKeyboard(getActivity());
    }

    @Override
    public void onSave(DoExameBean doExameBean) {
        getChildFragmentManager().popBackStack();
        if (TextUtils.isEmpty(doExameBean.getMyEditAnswer())) {
            binding.llEmptyAnswer.setVisibility(View.VISIBLE);
            binding.rlAnswer.setVisibility(View.GONE);
        } else {
            binding.llEmptyAnswer.setVisibility(View.GONE);
            binding.rlAnswer.setVisibility(View.VISIBLE);
            binding.tvAnswer.setText(doExameBean.getMyEditAnswer());
        }
    }

    /**
     * The edited answer takes precedence. If it is empty and myanswer is also empty, only the
     * empty state is shown. Otherwise, with qtCount above 1, one line is built for each editable
     * area that has text; for example (1,"x"), (2,""), (3,"y") gives "(1).x\n(3).y\n". With
     * qtCount of 1 or less, the raw myanswer is shown.
     */
    public void showMyAnswer(DoExameBean doExameBean) {
        if (TextUtils.isEmpty(doExameBean.getMyEditAnswer())) {
            binding.llEmptyAnswer.setVisibility(View.VISIBLE);
            binding.rlAnswer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(doExameBean.getMyanswer())) {
                List<AnswerEditTextBean> answerEditTextBeanList = doExameBean.getAnswerEditTextBeanList();
                StringBuilder stringBuilder = new StringBuilder();
                if (doExameBean.getQtCount() > 1) {
                    //真实可编辑区域大于1
                    for (int i = 0; i < answerEditTextBeanList.size(); i++) {
                        AnswerEditTextBean bean = answerEditTextBeanList.get(i);
                        if (!StringUtils2.isEmpty(bean.getAnswerText())) {
                            stringBuilder.append("(" + bean.getQuestionPosition() + ")." + bean.getAnswerText() + "\n");
                        }
                    }
                    binding.tvAnswer.setText(stringBuilder.toString());
                } else {
                    binding.tvAnswer.setText(doExameBean.getMyanswer());
                }
                binding.llEmptyAnswer.setVisibility(View.GONE);
                binding.rlAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.llEmptyAnswer.setVisibility(View.GONE);
            binding.rlAnswer.setVisibility(View.VISIBLE);
            binding.tvAnswer.setText(doExameBean.getMyEditAnswer());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Redraws the option rows after the list view restores its state, so the flags from
        // markOptions are shown again.
        super.onViewStateRestored(savedInstanceState);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Turns JavaScript on and blocks network images until onPageFinished re-enables them, so
     * images load only after the page content has loaded. The HTML is loaded as inline UTF-8 data,
     * and JavaScriptinterface is exposed to scripts under the name "android". Setting the client
     * replaces any WebViewClient the view had before.
     */
    protected void loadWebData(WebView webView, String data) {
        WebSettings settings = webView.getSettings();
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
            }
        });
        webView.addJavascriptInterface(new JavaScriptinterface(context), "android");
        webView.loadData(data, "text/html; charset=UTF-8", "utf-8");
    }

    private void registerEventBus() {
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // this run on every view creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Must be set before the user taps edit; after that, clicks go to this listener and not to the
     * built-in editor.
     */
    public void setAnswerListener(OnAnswerEditListener answerEditListener) {
        this.answerListener = answerEditListener;
    }

    /**
     * 批改按钮切换为开通样式
     */
    public void updateVipButton(int buyType) {
        if (buyType == 1) {
            binding.tvDoExam.setText("开通VIP");
            binding.imgVip.setVisibility(View.VISIBLE);
        } else {
            binding.tvDoExam.setText("即刻开通");
            binding.imgVip.setVisibility(View.GONE);
        }
        binding.llDoExam.setVisibility(View.VISIBLE);
        binding.tvAiTip.setVisibility(View.VISIBLE);
        binding.tvDoExam.setTextColor(UiUtils.getColor(R.color.text_vip));
        binding.llDoExam.setBackground(UiUtils.getDrawable(R.drawable.shape_do_exam_black));
    }


    @Override
    public void onSaveDraft(DoExameBean exameBean) {
        // Closes the editor like a cancel and does not refresh the shown answer text.
        getChildFragmentManager().popBackStack();
        KeyboardUtils2.focusAndHideKeyboard(getActivity());
    }

    @Override
    public void onSubmit(DoExameBean exameBean) {
        // Dismisses the correction popup only when the host is IntelligentCorrectionActivity, then
        // closes the editor and hides the keyboard.
        if (getActivity() instanceof IntelligentCorrectionActivity) {
            ((IntelligentCorrectionActivity) getActivity()).dismissCorrectPopWindow();
        }
        getChildFragmentManager().popBackStack();
        KeyboardUtils2.focusAndHideKeyboard(getActivity());
    }

    public void setAnswerEditable(boolean answerEditable) {
        this.answerEditable = answerEditable;
    }

    /**
     * Returns false here; a subclass overrides it to get the read-only adapter and background.
     */
    public boolean isReadOnlyMode() {
        return false;
    }

    /**
     * parentActivity.startCorrect runs every time the dialog is about to show, before the user
     * picks either button. "Buy now" follows the same buyType routing as the main button, and both
     * buttons record an analytics event and dismiss the dialog.
     */
    private void showExperienceDialog(final Context context, int tryDays, int buyType) {
        ExperienceCorrectDialog experienceCorrectDialog = new ExperienceCorrectDialog(context, tryDays, buyType);
        experienceCorrectDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.recordEvent("vip_tips_wait_moment_click");
                experienceCorrectDialog.dismiss();
            }
        });

        experienceCorrectDialog.setToBuyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.recordEvent("vip_tips_just_now_click");
                if (buyType == 1) {
                    if (parentActivity != null) {
                        parentActivity.onVipBuy();
                    }
                } else {
                    if (parentActivity != null) {
                        parentActivity.onPayClicked();
                    }
                }
                experienceCorrectDialog.dismiss();
            }
        });
        if (parentActivity != null) {
            parentActivity.startCorrect();
        }
        experienceCorrectDialog.show();
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }
}
