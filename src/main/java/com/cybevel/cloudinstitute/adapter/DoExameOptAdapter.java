/*
 * Shows the answer options of one exam question and records the user's choices. convert draws each
 * option with an icon chosen by three things: whether it is a true/false option, the question
 * type, and whether the exam is finished. It also tags each row's view with its option so
 * onItemClick can find it again. A click updates the checked flags and rebuilds the question's
 * answer string. For single-choice questions it then either notifies the registered
 * RefreshListener or posts EventBus events that move to the next question after a short delay.
 * Once finished is set, clicks are ignored.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoExameSetCurrentItemEvent;
import com.cybevel.cloudinstitute.ui.fragment.DoExameSingleAnalysisFragment;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of file：选项适配器
 */
public class DoExameOptAdapter extends CommonListAdapter<DoExameBean.OptsBean> implements AdapterView.OnItemClickListener {
    /**
     * Index 0 is the icon for an unchosen option and index 1 the icon for a chosen one; convert
     * only uses these two entries.
     */
    private static final int[] multipleIcons = new int[]{
            R.drawable.btn_do_questions_multiple_normal,//未选中
            R.drawable.btn_do_questions_multiple_checked,//选中
            R.drawable.btn_do_questions_multiple_right,//选中为正确
            R.drawable.btn_do_questions_multiple_error,//选中为错误
    };
    private static final int[] singleIcons = new int[]{
            R.drawable.btn_do_questions_single_normal,//未选中
            R.drawable.btn_do_questions_single_checked,//选中
            R.drawable.btn_do_questions_single_right,//选中为正确
            R.drawable.btn_do_questions_single_error,//选中为错误
    };
    /**
     * Used for true/false options: option "1" uses entries 0 and 2, and option "0" uses entries 1
     * and 3, with the lower index when the option is not chosen.
     */
    private static final int[] answerCardIconsSet1 = new int[]{
            R.drawable.icon_answercard_ye1,//未选中
            R.drawable.icon_answercard_no1,//未选中
            R.drawable.icon_answercard_ye2,//选中
            R.drawable.icon_answercard_no2,//选中
    };
    private static final int[] answerCardIconsSet2 = new int[]{
            R.drawable.icon_answercard_ye4,
            R.drawable.icon_answercard_no4,
            R.drawable.icon_answercard_ye3,
            R.drawable.icon_answercard_no3,
    };

    /**
     * While true, onItemClick returns at once, and convert counts an option as chosen if either
     * checked or selected is set.
     */
    private boolean finished;
    private int examType;
    private DoExameBean question;
    private DoExameSingleAnalysisFragment.RefreshListener selectListener;
    /**
     * Only the value 1 makes clicks record an analytics event; the default is -1.
     */
    private int source = -1;
    private List<DoExameBean> questionList = new ArrayList<>();//列表

    public DoExameOptAdapter(Context context, boolean finished, int examType, DoExameBean question, List<DoExameBean.OptsBean> list, int layoutId) {
        super(context, list, layoutId);
        this.finished = finished;
        this.examType = examType;
        this.question = question;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 1 selects the single-choice icons. Both 1 and 3 give single-choice click behaviour; any
     * other value lets options toggle independently.
     */
    private int questionType;

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
        // Redraws at once so the icons switch to the finished rules.
        notifyDataSetChanged();
    }

    /**
     * Used only to work out which position to move to after a single-choice click when no listener
     * is set.
     */
    public void setQuestionList(ArrayList<DoExameBean> list) {
        questionList = list;
    }


    public void setSelectListener(DoExameSingleAnalysisFragment.RefreshListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void convert(ViewHolder viewHolder, DoExameBean.OptsBean optsBean) {
        TextView tvCheck = (TextView) viewHolder.getView(R.id.tv_check);
        TextView tvItem = (TextView) viewHolder.getView(R.id.tv_item);

        // Stores the option on the row view; onItemClick reads it back with the same key, so a
        // click on a row without this tag does nothing.
        viewHolder.getItemView().setTag(R.string.tag_key, optsBean);

        String text = optsBean.getPic_title();
        String opt = optsBean.getOpt();
        question.getPic_answer();
        int[] icons;
        int iconResId=0;
        // Options whose label is "0" or "1" are true/false answers: they get only a picture
        // background and no letter.
        if ("0".equals(opt) || "1".equals(opt)) {
            //如果是判断题, 则不显示ABCDE序号, 改为显示图片
            if (opt.equals("0")) {
                if (finished) {//已完成
                    boolean checked = optsBean.checked;
                    boolean selected = optsBean.isSelected();
                    optsBean.isRight();
                    if (selected || checked) {//已选
                        iconResId = answerCardIconsSet1[3];
                    } else {
                        iconResId = answerCardIconsSet1[1];
                    }

                } else {
                    if (optsBean.checked) {
                        iconResId = answerCardIconsSet1[3];
                    } else {
                        iconResId = answerCardIconsSet1[1];
                    }
                }

            } else if (opt.equals("1")) {
                if (finished) {//已完成
                    boolean checked = optsBean.checked;
                    boolean selected = optsBean.isSelected();
                    optsBean.isRight();
                    if (selected || checked) {//已选
                        iconResId = answerCardIconsSet1[2];
                    } else {
                        iconResId = answerCardIconsSet1[0];
                    }
                } else {
                    if (optsBean.checked) {

                        iconResId = answerCardIconsSet1[2];
                    } else {
                        iconResId = answerCardIconsSet1[0];
                    }
                }
            }
            tvCheck.setBackgroundResource(iconResId);
        } else {
            //如果是单选或其他题型, 则显示ABCDE序号
            if (questionType == 1) {
                icons = singleIcons;
            } else {
                icons = multipleIcons;
            }

            // For example, in a finished single-choice question, option B with selected true but
            // checked false is still drawn with icons[1].
            if (finished) {
                boolean checked = optsBean.checked;
                boolean selected = optsBean.isSelected();
                optsBean.isRight();
                if (selected || checked) {//已选
                    iconResId = icons[1];
                    tvCheck.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    tvCheck.setBackgroundResource(iconResId);
                } else {
                    iconResId = icons[0];
                    tvCheck.setBackgroundResource(iconResId);
                    tvCheck.setTextColor(UiUtils.getColor(R.color.black_no_alpha));
                }
                tvCheck.setText(opt);
            } else {
                if (optsBean.checked) {
                    iconResId = icons[1];
                    tvCheck.setBackgroundResource(iconResId);
                    tvCheck.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                    tvCheck.setText(opt);
                } else {

                    iconResId = icons[0];
                    tvCheck.setBackgroundResource(iconResId);
                    tvCheck.setTextColor(UiUtils.getColor(R.color.black));
                    tvCheck.setText(opt);
                }
            }

        }
        RichTextUtils.setRichText(tvItem, text);
    }

    /**
     * Written before the delayed post and read inside it, so the runnable uses the value current
     * when it runs. It keeps its old value, initially 0, if the question is not found in
     * questionList.
     */
    int currentPosition;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if (finished) return;
        Object tag = view.getTag(R.string.tag_key);
        if (tag != null && tag instanceof DoExameBean.OptsBean) {
            DoExameBean.OptsBean optsBean = (DoExameBean.OptsBean) tag;

            // Single choice: every other option, compared by reference, is cleared, so only the
            // clicked one stays checked.
            if (this.questionType == 3 || questionType == 1) {//只能选一项
                for (DoExameBean.OptsBean opt : data) {
                    if (opt != null && tag != opt) {
                        opt.checked = false;
                        opt.setSelected(false);
                    }
                }
                optsBean.checked = true;
                optsBean.setSelected(true);
                if (selectListener == null) {
                    DoExameEvent event = new DoExameEvent();
                    event.bean = question;
                    EventBus.getDefault().post(event);
                    // For example, if the question sits at index 2 of questionList, position 3 is
                    // posted 250 ms later, moving on by one question; if several entries match the
                    // id, the last one wins.
                    for (int i = 0; i < questionList.size(); i++) {

                        if (questionList.get(i).getId() == question.getId()) {
                            currentPosition = (i + 1);//上滑一题
                        }
                    }
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DoExameSetCurrentItemEvent itemEvent = new DoExameSetCurrentItemEvent();
                            itemEvent.position = currentPosition;
                            EventBus.getDefault().post(itemEvent);
                        }
                    }, 250L);
                }
            } else {
                // Multiple choice only flips checked; the selected flag is left alone, and the
                // event is posted whether or not a listener is set.
                optsBean.checked = !optsBean.checked;
                DoExameEvent event = new DoExameEvent();
                event.bean = question;
                EventBus.getDefault().post(event);
            }

            if (source == 1) {
                XiaoxiAnalytics.recordEvent("kaoba_study_testingcentre_excercise_click", "xiaoxi_study_testingcentre_excercise_click", String.valueOf(optsBean.getId()));
            }

            notifyDataSetChanged();
            // Rebuilds the answer from question.getOpts() in list order; for example, A and C
            // checked give "AC", and with nothing checked the answer is an empty string.
            List<DoExameBean.OptsBean> opts = question.getOpts();
            String answer = "";
            for (DoExameBean.OptsBean opt : opts) {
                if (opt.checked) {
                    answer += opt.getOpt();
                }
            }
            question.setMyanswer(answer);
            // With a listener set, single-choice questions refresh through it instead of the
            // EventBus events skipped above.
            if (selectListener != null && (questionType == 3 || questionType == 1)) {
                selectListener.onRefresh();
            }

        }
    }
}
