/*
 * Shows the comment list for one question and feeds BaseListFragment through its hooks: getUrl and
 * getParams build the request, parseResponse decodes the JSON with Gson, checkResponse judges the
 * reply, and parseList extracts the comments while updating the total count and the header. The
 * order in onViewCreated matters: readArguments sets questionId before initCommentView builds the
 * default reply target and the header, and before refresh(false) requests the list. The fragment
 * stays registered on the default EventBus from view creation until onDestroy and reacts to
 * praise, reply and delete events. It patches the list in place, or reloads it for a new reply.
 * The header view sits at adapter position 0, so comment index i appears at position i + 1.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineDetailAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CollectQuestion;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.data.Reading;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.event.DeleteCommentSuccessEvent;
import com.cybevel.cloudinstitute.event.DiscussNumChangeEvent;
import com.cybevel.cloudinstitute.event.NewCommentPraiseEvent;
import com.cybevel.cloudinstitute.event.ReplyCommentSuccessEvent;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.CommentListHeaderView;
import com.cybevel.cloudinstitute.view.comment.CommentReplyView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.SoftKeyboardHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimelineDetailFragment2 extends BaseListFragment<TimelineUpdatingCommentBean, TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> implements TimelineDetailAdapter.OnCommentClickListener {

    /**
     * questionType, questionTitle and totalCount are filled by parseList and reused when a
     * deletion redraws the header without a reload.
     */
    private int questionType;
    private String questionTitle;
    private CommentListHeaderView headerView;
    private int totalCount;

    /**
     * Resolved from the arguments and sent as question_id, and also set on every DeliverAddMsg
     * built here. It stays 0 if no argument supplies it.
     */
    private int questionId;

    /**
     * Apart from supplying the question id, its presence switches the header's return type in
     * createHeaderView.
     */
    private InformationData informationData;

    //回复评论输入框
    protected CommentReplyView commentReplyView;

    private TimelineDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline_detail;
    }

    /**
     * Any of these may be null. readArguments takes the id from the first non-null one in its own
     * priority order, not the order of these parameters.
     */
    public static TimelineDetailFragment2 newInstance(Reading reading, InputData inputData, Estimate estimate, Radioboxte radioboxte,
                                                      Checkboxte checkboxte, CollectQuestion collectQuestion, InformationData info, PushBean pushBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("reading", reading);
        bundle.putSerializable("inputData", inputData);
        bundle.putSerializable("estimate", estimate);
        bundle.putSerializable("radioboxte", radioboxte);
        bundle.putSerializable("checkboxte", checkboxte);
        bundle.putSerializable("collectQuestion", collectQuestion);
        bundle.putSerializable("informationData", info);
        bundle.putSerializable("pushBean", pushBean);

        TimelineDetailFragment2 fragment = new TimelineDetailFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            informationData = (InformationData) bundle.getSerializable("informationData");
            Reading reading = (Reading) bundle.getSerializable("reading");
            InputData inputData = (InputData) bundle.getSerializable("inputData");
            Estimate estimate = (Estimate) bundle.getSerializable("estimate");
            Radioboxte radioboxte = (Radioboxte) bundle.getSerializable("radioboxte");
            Checkboxte checkboxte = (Checkboxte) bundle.getSerializable("checkboxte");
            CollectQuestion collectQuestion = (CollectQuestion) bundle.getSerializable("collectQuestion");
            PushBean pushBean = (PushBean) bundle.getSerializable("pushBean");
            //获取问题ID
            if (informationData != null) {
                questionId = informationData.getKey_id();
            } else if (pushBean != null) {
                questionId = Integer.parseInt(pushBean.getKey_id());
            } else if (radioboxte != null) {
                questionId = radioboxte.getId();
            } else if (collectQuestion != null) {
                questionId = collectQuestion.getQuestion_id();
            } else if (checkboxte != null) {
                questionId = checkboxte.getId();
            } else if (inputData != null) {
                questionId = inputData.getId();
            } else if (estimate != null) {
                questionId = estimate.getId();
            } else if (reading != null) {
                questionId = reading.getId();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before anything else, so the handlers below are active while the
        // list loads.
        registerEventBus();
        // Must come before initCommentView, which reads questionId and, through createHeaderView,
        // informationData.
        readArguments();
        initCommentView(view);
        // The adapter is built after initCommentView because addHeaderView needs the headerView
        // that was created there.
        adapter = new TimelineDetailAdapter(context, getDataList(), R.layout.activity_timeline_detail_item);
        adapter.setCommentType(3);
        adapter.setOnCommentClickListener(this);
        adapter.addHeaderView(headerView);
        setAdapter(adapter);
        refresh(false);
    }

    public void initCommentView(View root) {
        commentReplyView = (CommentReplyView) root.findViewById(R.id.commentReplyTimeLine);
        commentReplyView.setActivity(getActivity());
        commentReplyView.setCommentType(3);

        // The default target carries only the question id and is passed with false.
        // onCommentSelected replaces it with a comment-specific target passed with true.
        DeliverAddMsg deliverAddMsg = new DeliverAddMsg();
        deliverAddMsg.setQuestionId(questionId);
        commentReplyView.setTalkDeliver(deliverAddMsg, false);

        // The reply box shows showClickOrInput(false) while the soft keyboard is up and switches
        // back to true when it hides.
        SoftKeyboardHelper.register(getActivity(), new SoftKeyboardHelper.VisibilityListener() {
            @Override
            public void onKeyboardShown() {
                TimelineDetailFragment2.this.commentReplyView.showClickOrInput(false);
            }

            @Override
            public void onKeyboardHidden() {
                TimelineDetailFragment2.this.commentReplyView.showClickOrInput(true);
            }
        });

        // createHeaderView assigns the headerView field itself as well as returning it.
        headerView = createHeaderView();

        if (headerView != null) {
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TimelineDetailFragment2.this.commentReplyView.clearStatus(false, true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerEventBus in onViewCreated. Both helpers check isRegistered
        // first, because greenrobot EventBus throws if the same subscriber registers twice, and
        // onViewCreated can run again on the same fragment instance.
        unregisterEventBus();
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取接口地址
     *
     * @return 接口地址
     */
    @Override
    public String getUrl() {
        return ApiEndpoints.questionMsgList1;
    }

    /**
     * 从查询结果中抽取评论列表
     *
     * @param updateResp 查询结果
     * @return 抽取出来的评论列表
     */
    @Override
    public List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> parseList(TimelineUpdatingCommentBean updateResp) {
        // A null response or null data returns null and leaves the count and header as they were.
        if (updateResp == null) {
            return null;
        }
        TimelineUpdatingCommentBean.AskMsgPageBean data = updateResp.getData();
        if (data == null) {
            return null;
        }
        // The server's total row count is broadcast in a DiscussNumChangeEvent for other
        // subscribers, then shown in the header.
        totalCount = data.getTotalRow();
        EventBus.getDefault().post(new DiscussNumChangeEvent(totalCount));
        TimelineUpdatingCommentBean.AskMsgPageBean.Question question = data.getQuestion();
        // If the response has no question, the previous type and title are kept for the header.
        if (question != null) {
            questionType = question.getType();
            questionTitle = question.getTitle();
        }
        if (headerView != null) {
            headerView.setData(totalCount, questionType, questionTitle);
        }
        return data.getList();
    }

    /**
     * 将json字符串转化为java对象
     *
     * @param json 待解析json串
     * @return java对象
     */
    @Override
    public TimelineUpdatingCommentBean parseResponse(String json) {
        return GsonProvider.getGson().fromJson(json, TimelineUpdatingCommentBean.class);
    }

    /**
     * 获取接口参数
     *
     * @return 参数表
     */
    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();

        // The user id and the second category id come from application-wide state, not from this
        // fragment's arguments.
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        params.put("uid", String.valueOf(userId));
        params.put("question_id", String.valueOf(questionId));
        params.put("category_id", String.valueOf(categoryId));

        return params;
    }

    /**
     * 检测查询结果，返回描述查询是否正常的boolean数组
     *
     * @param updateResp 查询结果
     * @return 描述查询是否正常的boolean数组，bResult[0]表示查询是否成功
     */
    @Override
    public boolean[] checkResponse(TimelineUpdatingCommentBean updateResp) {
        boolean[] bResult = new boolean[2];
        // Codes 1 and 20002 both count as success. Example: a reply with code 20002 gives
        // bResult[0] = true. Index 1 is fixed at false here.
        bResult[0] = (updateResp != null && (updateResp.getCode() == 1 || updateResp.getCode() == 20002));
        bResult[1] = false;
        return bResult;
    }

    /**
     * 处理点赞评论成功，更新点赞数。
     *
     * @param praiseEvent 新的点赞事件
     */
    public void onEventMainThread(NewCommentPraiseEvent praiseEvent) {
        int praiseId = praiseEvent.getPraiseId();
        boolean isPraise = praiseEvent.isLike();

        // The like flag becomes 1 or 0 and is stored directly as the comment's praise status.
        int iPraise = isPraise ? 1 : 0;

        List<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> commentList = getDataList();
        if (commentList == null) {
            return;
        }
        int size = commentList.size();
        for (int i = 0; i < size; ++i) {
            TimelineUpdatingCommentBean.AskMsgPageBean.ListBean comment = commentList.get(i);
            // A null entry ends the whole scan, not just that step.
            if (comment == null) {
                return;
            }
            if (comment.getId() != praiseId) {
                continue;
            }
            // Example: top_count 5 becomes 6 with status 1 on a like, or 4 with status 0 on an
            // unlike.
            int praiseCount = comment.getTop_count();
            if (iPraise != 0) {
                praiseCount++;
                comment.setTop_count(praiseCount);
            } else {
                praiseCount--;
                comment.setTop_count(praiseCount);
            }
            comment.setParise_status(iPraise);
            // The header takes adapter position 0, so the comment at list index 2 is refreshed at
            // position 3.
            int index = i + 1;
            adapter.notifyItemChanged(index);
            break;
        }
    }

    /**
     * 处理回复评论成功事件
     *
     * @param replyEvent 回复评论成功事件
     */
    public void onEventMainThread(ReplyCommentSuccessEvent replyEvent) {
        // The reply box is reset and the list scrolled to the top. The reload then waits 1000 ms
        // through DelayTask before calling refresh(false).
        commentReplyView.clearStatus(true, false);
        getRecyclerView().scrollToPosition(0);
        new DelayTask().postDelayed(1000L, new DelayTask.Callback() {
            @Override
            public void onFinish() {
                refresh(false);
            }
        });
    }

    /**
     * 处理删除评论成功事件
     *
     * @param deleteEvent 删除评论成功事件
     */
    public void onEventMainThread(DeleteCommentSuccessEvent deleteEvent) {
        // Only the first comment whose id matches is removed.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> list = (ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>) getDataList();
        if (list == null) {
            return;
        }
        int deleteId = deleteEvent.getDeleteId();
        for (TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean : list) {
            if (listBean == null) {
                return;
            }
            if (listBean.getId() != deleteId) {
                continue;
            }
            // The break right after remove is required, because continuing a for-each over an
            // ArrayList after removing from it throws ConcurrentModificationException.
            list.remove(listBean);
            adapter.notifyDataSetChanged();
            // The count is updated locally without a reload. Example: a total of 10 becomes 9, and
            // that value goes to both the header and DiscussNumChangeEvent.
            totalCount--;
            headerView.setData(totalCount, questionType, questionTitle);
            EventBus.getDefault().post(new DiscussNumChangeEvent(totalCount));
            break;
        }
    }

    /**
     * 初始化头部视图
     *
     * @return 头部评论数目和评论列表标签视图
     */
    private CommentListHeaderView createHeaderView() {
        headerView = new CommentListHeaderView(context);
        if (informationData != null) {
            headerView.setmReturnType(true);
        }
        return headerView;
    }

    /**
     * 回复功能响应
     *
     * @param timelineUpdatingCommentInfo Adapter传入的当前被回复评论
     * @param position                    当前评论所在位置
     */
    @Override
    public void onCommentSelected(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean timelineUpdatingCommentInfo, int position) {
        // A null comment is ignored, so neither analytics event is recorded.
        if (timelineUpdatingCommentInfo != null) {
            AnalyticsTracker.trackEvent("bkt_community_dynamic_details_commenttext_click");
            int messageId = timelineUpdatingCommentInfo.getId();
            int toUserId = timelineUpdatingCommentInfo.getUser_id();
            String toUserName = timelineUpdatingCommentInfo.getUser_name();
            int firstID = timelineUpdatingCommentInfo.getFirst_id();
            // When first_id is 0 or negative, the comment's own id is used. Example: comment 42
            // with first_id 0 sends "42", while a comment with first_id 17 keeps 17.
            if (firstID <= 0) {
                firstID = timelineUpdatingCommentInfo.getId();
            }

            DeliverAddMsg deliverAddMsg = new DeliverAddMsg();
            deliverAddMsg.setQuestionId(questionId);
            deliverAddMsg.setFirst_id(String.valueOf(firstID));
            deliverAddMsg.setFollowId(messageId);
            deliverAddMsg.setTo_user_id(toUserId);
            // The target user name is set only when non-empty. The user id and follow id are
            // always taken from the selected comment.
            if (!StringUtils2.isEmpty(toUserName)) {
                deliverAddMsg.setTo_user_name(toUserName);
            }
            // Here true is passed, where initCommentView passes false for the question-level
            // target.
            commentReplyView.setTalkDeliver(deliverAddMsg, true);
            AnalyticsTracker.trackEvent("bkt_discuss_reply_click");
            getRecyclerView().scrollToPosition(position);
        }
    }

    @Override
    public void onReplyMenuClick(KBCommentBean commentBean, int ids, int pos) {

    }

    @Override
    public void onCommentMenuClick(KBCommentBean commentBean, int ids, int pos) {

    }
}
