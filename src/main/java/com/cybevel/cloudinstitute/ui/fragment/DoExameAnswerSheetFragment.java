/*
 * Shows an exam answer sheet: a grid of the paper's questions grouped by type, with a header
 * stating how many remain unanswered and a submit button. The questions and the answered count
 * come from the host when it is a DoExameBaseActivity. Otherwise they come from the cached list
 * under temp_test_paper_list and the count in the arguments. Tapping a question posts a
 * DoExameSetCurrentItemEvent with its position, and when there is no such host it also finishes
 * the activity. Submitting calls the host's onSetCurrentItemFinished(true), or the
 * OnSubmitListener when there is no such host.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameSheetAdapter;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.DoExameAnswerSheetBinding;
import com.cybevel.cloudinstitute.databinding.DoExameSheetHeadBinding;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.activity.DoExameBaseActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DoExameAnswerSheetFragment extends BaseBindingFragment<DoExameAnswerSheetBinding> {
    /**
     * The grouped rows shown by sheetAdapter. loadAnswerList clears and refills this list, and the
     * click handler indexes into it by the clicked position.
     */
    private List<DoExameBean> answerItems = new ArrayList<>();
    private DoExameSheetAdapter sheetAdapter;
    /**
     * When true, rows are built with groupByType. When false, they are built with
     * groupWithTypeNames.
     */
    private boolean newWay;
    private OnSubmitListener submitListener;
    /**
     * Null when the host is not a DoExameBaseActivity. That null selects the cache path in
     * onViewCreated, the finish step in onItemClick and the listener path in submitAnswers.
     */
    private DoExameBaseActivity answerActivity;
    /**
     * Gates the submit button when postNow is false. submitAnswers refreshes it from the host.
     */
    private int answeredCount;
    /**
     * The question count from the last non-empty load. It feeds the unanswered tip and
     * getTotalCount.
     */
    private int totalCount;
    private DoExameSheetHeadBinding headBinding;
    private boolean showLocalPosition;
    /**
     * When true, submitting works even when no question has been answered.
     */
    private boolean postNow;

    /**
     * 试卷答题卡
     *
     * @param answerCount 已答题数
     * @param postNow     未答题时是否也可交卷
     * @param newWay      题目分组方式
     */
    public static DoExameAnswerSheetFragment newInstance(int answerCount, boolean postNow, boolean newWay) {
        Bundle args = new Bundle();
        args.putInt("test_paper_answer_count", answerCount);
        args.putBoolean("newWay", newWay);
        args.putBoolean("postNow", postNow);
        DoExameAnswerSheetFragment fragment = new DoExameAnswerSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 试卷答题卡
     *
     * @param answerCount       已答题数
     * @param postNow           未答题时是否也可交卷
     * @param newWay            题目分组方式
     * @param showLocalPosition 传给答题卡适配器的显示选项
     */
    public static DoExameAnswerSheetFragment newInstance(int answerCount, boolean postNow, boolean newWay, boolean showLocalPosition) {
        DoExameAnswerSheetFragment fragment = newInstance(answerCount, postNow, newWay);
        // Adds the flag to the Bundle built by the three-argument overload, so one Bundle carries
        // all four values.
        fragment.getArguments().putBoolean("showLocalPosition", showLocalPosition);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a DoExameBaseActivity host is kept. Any other host leaves answerActivity null.
        if (activity instanceof DoExameBaseActivity) {
            answerActivity = (DoExameBaseActivity) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_do_exame_answer_sheet;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        newWay = getArguments().getBoolean("newWay");
        showLocalPosition = getArguments().getBoolean("showLocalPosition");
        postNow = getArguments().getBoolean("postNow");
        // The adapter wraps answerItems, so changes to that list appear once the adapter is
        // notified.
        sheetAdapter = new DoExameSheetAdapter(true, showLocalPosition, answerItems);
        if (answerActivity == null) {
            // Without a typed host, the questions come from the cache entry. The cast expects that
            // entry to be an ArrayList of DoExameBean.
            ArrayList<DoExameBean> allQuestions = (ArrayList<DoExameBean>) CacheManager.getInstance(context).get
                    ("temp_test_paper_list");
            loadAnswerList(getArguments().getInt("test_paper_answer_count"), allQuestions);
        } else {
            loadAnswerList(answerActivity.getAnsweredCount(), answerActivity.getAllQuestions());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && answerActivity != null) {
            int totalCount = answerActivity.getAllQuestions().size();
            // Refreshes only when the host is on the last question or the paper has a single
            // question. For example, with 20 questions, current item 19 refreshes and current item
            // 5 does not. totalCount here is a local read from the host, not the field.
            if (totalCount == 1 || totalCount - 1 == answerActivity.getCurrentItem()) {
                sheetAdapter.notifyDataSetChanged();
                showUnansweredTip(answerActivity.getAnsweredCount());
            }
        }
    }

    private void showUnansweredTip(int answerCount) {
        // Inflated on demand if no header exists yet. Only loadAnswerList attaches the header to
        // the adapter.
        if (headBinding == null) {
            headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_do_exame_answer_sheet_head, null, false);
        }
        answeredCount = answerCount;
        // Unanswered count is the totalCount field minus answerCount. For example, 20 total and 12
        // answered gives "8".
        String un_answer_count = String.valueOf(totalCount - answerCount);
        headBinding.tvUnansweredTip.setText("您还有");
        headBinding.tvUnansweredTip.append(un_answer_count);
        headBinding.tvUnansweredTip.append("道题未作答，未标颜色的题目表示未作答。");
    }

    /**
     * 加载试卷题目并显示答题卡
     *
     * @param answerCount  答题数
     * @param allQuestions 全部试题数据
     */
    private void loadAnswerList(int answerCount, ArrayList<DoExameBean> allQuestions) {
        answeredCount = answerCount;
        // For a null or empty list, the method returns after storing the count. The sheet stays
        // empty, no headers are added and the submit button gets no listener.
        if (allQuestions == null || allQuestions.size() == 0) {
            return;
        }
        answerItems.clear();
        totalCount = allQuestions.size();
        List<DoExameBean> data = newWay ? sheetAdapter.groupByType(allQuestions) : sheetAdapter
                .groupWithTypeNames(allQuestions);
        answerItems.addAll(data);
        sheetAdapter.setupGridView(binding.rvAnswerSheet);
        sheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Click positions exclude the headers, so the header count is added back to look
                // up the view type. For example, with 2 headers, position 3 checks adapter index
                // 5. Only cells of view type 100003 react to a click.
                int itemViewType = adapter.getItemViewType(adapter.getHeaderLayoutCount() + position);
                if (itemViewType == 100003) {
                    // Indexed by the listener position, which already excludes headers, so it
                    // lines up with answerItems.
                    DoExameBean item = answerItems.get(position);
                    DoExameSetCurrentItemEvent itemEvent = new DoExameSetCurrentItemEvent();
                    itemEvent.position = item.position;
                    EventBus.getDefault().post(itemEvent);
                    // Without a typed host, the screen closes after posting. The isAdded check
                    // ensures getActivity() is attached.
                    if (answerActivity == null && isAdded()) {
                        getActivity().finish();
                    }
                }
            }
        });

        // Replaces any header inflated earlier. The tip header is added first and the 8dp gray
        // divider second, so the divider sits below the tip.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_do_exame_answer_sheet_head,
                null, false);
        sheetAdapter.addHeaderView(headBinding.getRoot());
        View lineB = new View(context);
        lineB.setBackgroundColor(getResources().getColor(R.color.colorLightGray));
        lineB.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(8.0F)));
        sheetAdapter.addHeaderView(lineB);
        // Fills the tip text into the header that was just attached.
        showUnansweredTip(answerCount);

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, postNow false with answeredCount 0 shows a toast, while postNow
                // true submits even with zero answers.
                if (postNow || answeredCount > 0) {
                    AnalysisTracker.trackEvent("bkt_study_submitcard_click");
                    submitAnswers();
                } else {
                    ToastUtil.show(context, "您还没有做题!");
                }
            }
        });
    }

    /**
     * 交卷
     */
    private void submitAnswers() {
        // Re-reads the count from the host when there is one. Without a host, the count stored at
        // load time is kept.
        answeredCount = answerActivity == null ? answeredCount : answerActivity.getAnsweredCount();
        if (answerActivity != null) {
            // The host takes precedence. The listener is used only when there is no typed host,
            // and nothing happens if neither is set.
            answerActivity.onSetCurrentItemFinished(true);
        } else if (submitListener != null) {
            submitListener.onSubmit();
        }
    }

    /**
     * Returns 0 until a non-empty list has been loaded.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Callback for submitting when the fragment is not hosted by a DoExameBaseActivity.
     */
    public interface OnSubmitListener {
        void onSubmit();
    }

}
