/*
 * Edits the answer to one exam question, which may hold several sub-questions shown as tabs, and
 * hands the result back to the host. setupViews copies the bean's saved sub-answers into
 * answerBeans, a working list that the EditText's TextWatcher keeps current for the selected tab.
 * The save button and the outside tap compare the working list with the bean's list and pick a
 * confirm dialog or a callback. saveAnswers writes the joined answers into the bean and posts a
 * DoExameEvent. The host must be a DoExameBaseActivity, and it gets correctionListener callbacks
 * when it is an IntelligentCorrectionActivity and actionListener callbacks otherwise.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.AnswerEditTextBean;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.ScrollEditBinding;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.RecordAnswerEvent;
import com.cybevel.cloudinstitute.event.RecordAudioGoEvent;
import com.cybevel.cloudinstitute.interf.PositionCallback;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.ui.activity.blacktechnology.IntelligentCorrectionActivity;
import com.cybevel.cloudinstitute.util.KeyboardUtils2;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.view.EmojiFilter;
import com.cybevel.cloudinstitute.view.HaveEmptyAnswerView;
import com.cybevel.cloudinstitute.view.SaveTextDialogView;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@SuppressLint("NewApi")
public class DoExameAnswerFragment extends BaseBindingFragment<ScrollEditBinding> implements PositionCallback {
    /**
     * Comes from the fragment arguments. Only saveAnswers writes its answer fields and answer
     * list, so until then it holds the last saved answers that isAnswerUnchanged compares against.
     */
    private DoExameBean exameBean;


    private int position;
    private ActionListener actionListener;

    private TextChangeListener textListener;
    /**
     * Base height in dp, from the arguments, to which setEditHeight adds its extra dp.
     */
    private int height;
    private HeightListener heightListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * The argument value is replaced in setupViews by 0 or 2, depending on the sub-question count,
     * and is then used as a base for setMaxLines.
     */
    private int typeHeight;
    private int qtCount;
    /**
     * Tab index to zero-based question number, filled in tab order; createTabView reads it to
     * build the label.
     */
    private List<Integer> questionIndices = new ArrayList<>();
    private List<AnswerEditTextBean> answerBeans = new ArrayList<>();// 多道题，每道题填写的文字统计
    private int currentTab;// 多道题 当前第几道
    /**
     * Stays 0 until the keyboard first shows, so before that every "large keyboard" check below is
     * false.
     */
    private int keyboardHeight;// 键盘高度
    private CorrectionListener correctionListener;
    /**
     * Extra dp added to the scroll area height in setEditHeight: 40 when there are at most two
     * sub-questions, 0 when there are more.
     */
    private int extraBottomDp = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_answer;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupViews();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupViews() {
        // The keys here must match the ones newInstance writes.
        exameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        height = getArguments().getInt("intent_key_height");
        typeHeight = getArguments().getInt("intent_key_type_height");
        if (getArguments().getBoolean("is_child")) {
            binding.leftFrame.setVisibility(View.VISIBLE);
        }
        binding.scrollEditText.setFocusable(true);//设置输入框可聚集
        binding.scrollEditText.setFocusableInTouchMode(true);//设置triew可触摸
        binding.scrollEditText.requestFocus();//无焦点 也要置为焦点
        // Tapping outside the edit area closes the panel. Unchanged answers leave without saving.
        // Changed answers with an empty sub-answer ask for confirmation, and cancelling there
        // keeps the panel open. Other changed answers ask whether to save, and cancelling there
        // leaves without saving.
        binding.containerFrame.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(getActivity());
            if (isAnswerUnchanged()) {//未编辑答案
                if (getActivity() instanceof IntelligentCorrectionActivity) {
                    if (correctionListener != null)
                        correctionListener.onSaveDraft(exameBean);
                } else {
                    if (actionListener != null)
                        actionListener.onCancel(exameBean);
                }

            } else {
                if (hasEmptyAnswers()) {// 有空的
                    new com.lxj.xpopup.XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new HaveEmptyAnswerView(getActivity(), new HaveEmptyAnswerView.OnClickListener() {
                                @Override
                                public void onSelectClick() {
                                    saveAnswers();
                                    if (getActivity() instanceof IntelligentCorrectionActivity) {
                                        if (correctionListener != null)
                                            correctionListener.onSubmit(exameBean);
                                    } else {
                                        if (actionListener != null)
                                            actionListener.onSave(exameBean);
                                    }
                                }

                                @Override
                                public void onSelectCancle() {

                                }
                            }))
                            .show();
                } else {
                    SaveTextDialogView.setLayoutId(R.layout.xpopup_save_text_view);
                    SaveTextDialogView saveTextDialogView = new SaveTextDialogView(getActivity(), new SaveTextDialogView.OnClickListener() {
                        @Override
                        public void onSelectClick() {
                            saveAnswers();
                            if (getActivity() instanceof IntelligentCorrectionActivity) {
                                if (correctionListener != null)
                                    correctionListener.onSubmit(exameBean);
                            } else {
                                if (actionListener != null)
                                    actionListener.onSave(exameBean);
                            }
                        }

                        @Override
                        public void onSelectCancle() {
                            if (getActivity() instanceof IntelligentCorrectionActivity) {
                                if (correctionListener != null)
                                    correctionListener.onSaveDraft(exameBean);
                            } else {
                                if (actionListener != null)
                                    actionListener.onCancel(exameBean);
                            }
                        }
                    });
                    new com.lxj.xpopup.XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(saveTextDialogView)
                            .show();
                }
            }
        });
        if (exameBean.getAnswerEditTextBeanList() != null) {
            for (AnswerEditTextBean item : exameBean.getAnswerEditTextBeanList()) {
                // Cloning keeps typing in this panel from also changing exameBean's list, which
                // isAnswerUnchanged uses as the baseline.
                answerBeans.add(item.clone());//防止内存地址相同不设置的情况
            }
        }
        if (getActivity() instanceof IntelligentCorrectionActivity) {
            binding.thirdText.setText("提交");

        }
        // Unchanged answers are passed on as they stand without calling saveAnswers. Changed ones
        // are saved first, after a confirm dialog if any sub-answer is empty. The keyboard hiding
        // and the analytics event below run at once, even while that dialog is still open.
        binding.thirdText.setOnClickListener(view -> {
            if (isAnswerUnchanged()) {
                if (getActivity() instanceof IntelligentCorrectionActivity) {
                    if (correctionListener != null)
                        correctionListener.onSubmit(exameBean);
                } else {
                    if (actionListener != null)
                        actionListener.onSave(exameBean);
                }
            } else {
                if (hasEmptyAnswers()) {// 多题 有空的
                    new com.lxj.xpopup.XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new HaveEmptyAnswerView(getActivity(), new HaveEmptyAnswerView.OnClickListener() {
                                @Override
                                public void onSelectClick() {
                                    saveAnswers();
                                    if (getActivity() instanceof IntelligentCorrectionActivity) {
                                        if (correctionListener != null)
                                            correctionListener.onSubmit(exameBean);
                                    } else {
                                        if (actionListener != null)
                                            actionListener.onSave(exameBean);
                                    }
                                }

                                @Override
                                public void onSelectCancle() {

                                }
                            }))
                            .show();
                } else {
                    saveAnswers();
                    if (getActivity() instanceof IntelligentCorrectionActivity) {
                        if (correctionListener != null)
                            correctionListener.onSubmit(exameBean);
                    } else {
                        if (actionListener != null)
                            actionListener.onSave(exameBean);
                    }

                }
            }
            KeyboardUtils2.focusAndHideKeyboard(getActivity());
            AnalyticsUtils.recordEvent("subjective_questions_begin_answer_save_draft_click");
        });

        qtCount = exameBean.getQtCount();
        // For example, with qtCount 3 the scroll area gets no extra bottom space and typeHeight
        // becomes 0. With qtCount 1 or 2 it gets 40dp and typeHeight becomes 2.
        if (qtCount > 2) {
            extraBottomDp = 0;
            typeHeight = 0;
        } else {
            extraBottomDp = 40;
            typeHeight = 2;

        }

        Log.i("mDoExameBean: ", qtCount + " - ");
        if (qtCount > 1) {
            binding.tabLayout.setVisibility(View.VISIBLE);
            // When saved answers exist, tabs are built for qtCount questions and the cloned beans
            // are reused as they are.
            if (answerBeans != null && answerBeans.size() > 0) {

                for (int i = 0; i < qtCount; i++) {
                    // The index must be added before createTabView(i) runs, because that method
                    // reads questionIndices.get(i) to build the label.
                    questionIndices.add(i);
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(i)));
                }

            } else {
                // 用来存答案Bean
                for (int i = 0; i < qtCount; i++) {
                    AnswerEditTextBean answerEditTextBean = new AnswerEditTextBean();
                    // Positions are 1-based, so tab i maps to the bean whose questionPosition is i
                    // + 1. updateAnswer and refreshEditText rely on this.
                    answerEditTextBean.setQuestionPosition(i + 1);
                    answerEditTextBean.setAnswerText("");
                    answerEditTextBean.setMoreQuestion(true);
                    answerBeans.add(answerEditTextBean);
                    questionIndices.add(i);
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(i)));
                }
            }

            ((TextView) binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvItemNewsTab)).setTextColor(UiUtils.getColor(R.color.y_tab_text_color));
            currentTab = 0;
            binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {


                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tvItemNewsTab);
                    tabTextView.setTextColor(UiUtils.getColor(R.color.y_tab_text_color));
                    // currentTab must change before refreshEditText. Its setText fires the
                    // TextWatcher, and that writes the shown text into the bean at currentTab.
                    currentTab = tab.getPosition();
                    refreshEditText(tab.getPosition(), "");

                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                    TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tvItemNewsTab);
                    tabTextView.setTextColor(UiUtils.getColor(R.color.textGreyNew));
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
        } else {
            binding.tabLayout.setVisibility(View.GONE);
            // A single question still keeps one bean with empty text, so the answerBeans.get(0)
            // calls in saveAnswers and the text checks always have an element to read.
            if (answerBeans != null && answerBeans.size() == 0) {
                AnswerEditTextBean answerEditTextBean = new AnswerEditTextBean();
                answerEditTextBean.setQuestionPosition(1);
                answerEditTextBean.setAnswerText("");
                answerEditTextBean.setMoreQuestion(false);
                answerBeans.add(answerEditTextBean);
            }
            currentTab = 0;
        }
        // The TextWatcher is attached further down, so this first fill of the EditText writes
        // nothing back into answerBeans.
        refreshEditText(currentTab, "");

        // The save button is clickable only while at least one sub-answer has text.
        // afterTextChanged repeats this check on every edit.
        if (hasAnswerText(answerBeans)) {
            binding.thirdText.setClickable(true);
            binding.thirdText.setBackgroundResource(R.drawable.shape_study_answer_eidt);
            binding.thirdText.setTextColor(ContextCompat.getColor(getActivity(), R.color.study_save_text_eidt));
        } else {
            binding.thirdText.setClickable(false);
            binding.thirdText.setBackgroundResource(R.drawable.shape_study_answer_nor);
            binding.thirdText.setTextColor(ContextCompat.getColor(getActivity(), R.color.study_save_text_nor));
        }
        //键盘监听
        keyboardLayoutListener = KeyboardUtils2.addKeyboardListener(getActivity(), new KeyboardUtils2.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeightPx, int noState) {
                keyboardHeight = keyboardHeightPx;
                // Only for noState 0 or 3 does the cursor jump to the start of existing text.
                if (noState == 0 || noState == 3) {
                    if (binding.scrollEditText.getText().length() > 0) {
                        binding.scrollEditText.setSelection(0);// 设置Edittext光标位置
                    }
                }
                // A keyboard counts as large when its height in dp plus 50 is more than half the
                // app screen height. On an 800dp screen, a 360dp keyboard gives 410 > 400, so the
                // EditText is limited to typeHeight + 2 lines. Otherwise the scroll area is
                // resized through setEditHeight(100).
                if (SizeUtils.px2dp(keyboardHeightPx) + 50 > SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()) / 2) {
                    binding.scrollEditText.setMaxLines(typeHeight + 2);
                } else {
                    setEditHeight(100);

                }
                binding.scrollEditText.setShowSoftInputOnFocus(false);
                KeyboardUtils2.setDecorOffset(0);
            }

            @Override
            public void onKeyboardHide(int keyboardHeightPx, int noState) {
                // For noState 0 or 3, the scroll area's 100dp bottom margin layout is restored.
                // The 20-line limit is restored only if the keyboard that was shown was large.
                if (noState == 0 || noState == 3) {
                    //重新设为默认
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = (DensityUtil.dp2px(100));
                    binding.scrollView.setLayoutParams(params);
                    if (SizeUtils.px2dp(keyboardHeight) + 50 > SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()) / 2)
                        binding.scrollEditText.setMaxLines(20);
                    binding.scrollEditText.setShowSoftInputOnFocus(true);
                }
            }
        });
        binding.scrollEditText.setFilters(new InputFilter[]{new EmojiFilter()});
        // Each edit, whether typed, set by a tab switch or set by a recording, is stored in the
        // bean for the current tab and re-checks whether the save button can be clicked.
        binding.scrollEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                Log.i("afterTextChanged: ", text);

                if (textListener != null) {
                    textListener.onTextChanged(text);
                }
                updateAnswer(currentTab, text);
                if (hasAnswerText(answerBeans)) {
                    binding.thirdText.setClickable(true);
                    binding.thirdText.setBackgroundResource(R.drawable.shape_study_answer_eidt);
                    binding.thirdText.setTextColor(ContextCompat.getColor(getActivity(), R.color.study_save_text_eidt));
                } else {
                    binding.thirdText.setClickable(false);
                    binding.thirdText.setBackgroundResource(R.drawable.shape_study_answer_nor);
                    binding.thirdText.setTextColor(ContextCompat.getColor(getActivity(), R.color.study_save_text_nor));
                }
            }
        });

    }

    /**
     * binding is checked because this can be called before the views exist.
     */
    public void showBottomBar() {
        if (binding != null)
            binding.leftFrame.setVisibility(View.VISIBLE);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop. With this EventBus, the
        // onEventMainThread methods receive them on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 是否有空的
     */
    private boolean hasEmptyAnswers() {
        boolean hasEmptyQuestion = false;
        int emptyQuestion = 0;
        if (qtCount > 1) {
            for (int i = 0; i < answerBeans.size(); i++) {
                if (TextUtils.isEmpty(answerBeans.get(i).getAnswerText())) {
                    emptyQuestion += 1;
                }
            }
        }
        hasEmptyQuestion = emptyQuestion > 0;

        return hasEmptyQuestion;
    }

    /**
     * 设置输入区域高度
     */

    private void setEditHeight(int plus) {
        int otherHeight = height + plus;
        //重新设为默认
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.height = DensityUtil.dp2px(otherHeight) - KeyboardUtils2.getLastKeyboardHeight() + SizeUtils.dp2px(extraBottomDp);
        binding.scrollView.setLayoutParams(params);

    }

    /**
     * Runs when a RecordAudioGoEvent is posted. It restores the scroll area's bottom-margin
     * layout, drops focus, stops the keyboard from opening on focus, and restores the 20-line
     * limit after a large keyboard.
     */
    public void onEventMainThread(RecordAudioGoEvent event) {
        //重新设为默认
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (DensityUtil.dp2px(100));
        binding.scrollView.setLayoutParams(params);
        binding.scrollEditText.clearFocus();
        binding.scrollEditText.setShowSoftInputOnFocus(false);

        if (SizeUtils.px2dp(keyboardHeight) + 50 > SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()) / 2)
            binding.scrollEditText.setMaxLines(20);

    }

    /**
     * For several questions, answers "A", "", "C" give myEditAnswer "(1).A\n(3).C\n" and myanswer
     * "A<&&><&&>C". Empty answers are left out of the first string but keep their separator slot
     * in the second. A single question copies its text into both fields unchanged.
     */
    private void saveAnswers() {
        StringBuilder myEditAnswer = new StringBuilder();
        StringBuilder answerContent = new StringBuilder();
        if (qtCount > 1) {
            for (int i = 0; i < answerBeans.size(); i++) {
                AnswerEditTextBean bean = answerBeans.get(i);
                if (!StringUtils2.isEmpty(bean.getAnswerText())) {
                    myEditAnswer.append("(" + bean.getQuestionPosition() + ")." + bean.getAnswerText() + "\n");
                    answerContent.append(bean.getAnswerText());
                }
                // The separator goes after every bean but the last, whether or not that bean's
                // text is empty.
                if (answerBeans.size() - 1 != i) {
                    answerContent.append("<&&>");
                }
            }

        } else {
            myEditAnswer.append(answerBeans.get(0).getAnswerText());
            answerContent.append(answerBeans.get(0).getAnswerText());
        }
        Log.i("sureSaveText: ", answerContent.toString());
        exameBean.setMyEditAnswer(myEditAnswer.toString());
        exameBean.setMyanswer(answerContent.toString());
        // Hands over clones of answerBeans, so later edits in this panel stay out of exameBean's
        // list until the next save.
        List<AnswerEditTextBean> savedBeans = new ArrayList<>();
        for (AnswerEditTextBean item : answerBeans) {
            savedBeans.add(item.clone());
        }
        exameBean.setAnswerEditTextBeanList(savedBeans);
        DoExameEvent doExameEvent = new DoExameEvent();
        doExameEvent.bean = exameBean;
        EventBus.getDefault().post(doExameEvent);
    }

    /**
     * With no saved list, the answer is unchanged only if no bean has text. With a saved list, the
     * texts are compared index by index, and any difference counts as changed; the counter name
     * notwithstanding, it counts differing entries. The loop reads the saved list at each index of
     * answerBeans.
     */
    private boolean isAnswerUnchanged() {
        List<AnswerEditTextBean> answerEditTextBeanList = exameBean.getAnswerEditTextBeanList();
        if (answerEditTextBeanList == null) {// 原先集合为空的情况
            if (!hasAnswerText(answerBeans)) {
                return true;
            }
        } else {
            int unchangeSize = 0;
            for (int i = 0; i < answerBeans.size(); i++) {
                {
                    if (!TextUtils.equals(answerEditTextBeanList.get(i).getAnswerText(), answerBeans.get(i).getAnswerText())) {
                        unchangeSize += 1;
                    }
                }
            }
            if (unchangeSize == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first bean whose text is not empty. Beans built in setupViews start with ""
     * rather than null text.
     */
    private boolean hasAnswerText(List<AnswerEditTextBean> bean) {
        boolean hasAnswerText = false;
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getAnswerText().length() > 0) {
                hasAnswerText = true;
                break;
            }
        }
        return hasAnswerText;
    }

    /**
     * Matches a bean by questionPosition but writes to the bean at index position. For the beans
     * built in setupViews, index i holds position i + 1, so both point at the same bean.
     */
    private void updateAnswer(int position, String text) {
        for (int i = 0; i < answerBeans.size(); i++) {
            if (answerBeans.get(i).getQuestionPosition() - 1 == position) {
                answerBeans.get(position).setAnswerText(text);
            }
        }
    }

    /**
     * The text passed in is appended to the stored answer of the matching question. Because
     * setText fires the TextWatcher once it is attached, the combined text is also saved back to
     * that bean. The cursor is then moved to the end.
     */
    private void refreshEditText(int position, String text) {
        for (int i = 0; i < answerBeans.size(); i++) {
            if (answerBeans.get(i).getQuestionPosition() - 1 == position) {
                binding.scrollEditText.setText(answerBeans.get(i).getAnswerText() + text);
                String etText = binding.scrollEditText.getText().toString();

                if (textListener != null) {
                    textListener.onTextChanged(etText);
                }

                if (etText.length() > 0) {
                    binding.scrollEditText.setSelection(etText.length());// 设置Edittext光标位置
                }
            }

        }
    }

    /**
     * The label is "第N问" with N one more than the stored index, so tab 0 reads 第1问.
     */
    public View createTabView(int position) {    //动态控制View显示
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_view, null);
        TextView tabTextView = (TextView) view.findViewById(R.id.tvItemNewsTab);
        tabTextView.setText("第" + (questionIndices.get(position) + 1) + "问");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DoExameBaseActivity) getActivity()).onSetCurrentItemFinished(false);
        if (heightListener != null) {
            heightListener.onFragmentResume(200);
        }
    }

    /**
     * Recorded text is added to the current tab's answer. If the stored answer is "abc" and the
     * recording is "de", the EditText shows "abcde" with the cursor at 5, and the watcher stores
     * "abcde".
     */
    public void onEventMainThread(RecordAnswerEvent recordAnswerFragment) {
        refreshEditText(currentTab, recordAnswerFragment.getRecordText());
    }


    /**
     * The keyboard layout listener is removed before the host and height listener are told that
     * the panel is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardLayoutListener != null) {
            KeyboardUtils2.unregisterSoftInputChangedListener(getActivity(), keyboardLayoutListener);
        }
        ((DoExameBaseActivity) getActivity()).onSetCurrentItemFinished(true);
        if (heightListener != null) {
            heightListener.onFragmentDestroy(50);
        }
    }


    /**
     * Packs everything setupViews reads. xh_typeHeight is stored but later replaced once the
     * sub-question count is known.
     */
    public static DoExameAnswerFragment newInstance(DoExameBean bean, int height, int xh_typeHeight, int position, boolean is_child) {

        Bundle args = new Bundle();
        args.putSerializable("intent_key_do_exame_bean", bean);
        args.putInt("intent_key_position", position);
        args.putInt("intent_key_height", height);
        args.putInt("intent_key_type_height", xh_typeHeight);
        args.putBoolean("is_child", is_child);

        DoExameAnswerFragment fragment = new DoExameAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setTextListener(TextChangeListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public void onPositionSelected(int position) {
        if (SizeUtils.px2dp(keyboardHeight) + 50 > SizeUtils.px2dp(ScreenUtils.getAppScreenHeight()) / 2) {
            if (position == 1) {
                binding.scrollEditText.setMaxLines(typeHeight + 3);
            } else if (position == 2) {
                binding.scrollEditText.setMaxLines(typeHeight + 2);
            } else if (position == 3) {
                binding.scrollEditText.setMaxLines(typeHeight + 3);
            }
        } else {
            Log.i("setViewHeight: ", position + " - ");
            if (position == 1) {
                setEditHeight(80 + 0);
                binding.scrollEditText.setShowSoftInputOnFocus(false);
            } else if (position == 3) {
                setEditHeight(80 + 0);
                binding.scrollEditText.setShowSoftInputOnFocus(false);
            }
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setCorrectionListener(CorrectionListener listener) {
        this.correctionListener = listener;
    }

    /**
     * Receives the full EditText text on each edit and after each refreshEditText, so one change
     * can be reported twice.
     */
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Used when the host is not an IntelligentCorrectionActivity. onCancel means the panel closed
     * without saving, and onSave comes after saveAnswers, or on its own when nothing changed.
     */
    public interface ActionListener {
        void onCancel(DoExameBean exameBean);

        void onSave(DoExameBean exameBean);
    }


    /**
     * Gets fixed values: 200 on resume and 50 on destroy.
     */
    public interface HeightListener {
        void onFragmentResume(int height);

        void onFragmentDestroy(int height);
    }

    /**
     * Used instead of ActionListener when the host is an IntelligentCorrectionActivity.
     * onSaveDraft is called without saveAnswers, while onSubmit comes after it unless nothing
     * changed.
     */
    public interface CorrectionListener {
        void onSaveDraft(DoExameBean exameBean);

        void onSubmit(DoExameBean exameBean);
    }
}
