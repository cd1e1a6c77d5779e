/*
 * Maps each KBCommentDataBean onto a newly created
 * TimelineUpdatingCommentBean.AskMsgPageBean.ListBean, copying fields one by one, and returns the
 * new beans in a freshly allocated list in input order. The three-argument form does the work. The
 * two-argument form calls it with notMore false, so each nested reply list is passed through
 * whole, while notMore true trims every reply list to its first ten entries.
 */
package com.cybevel.cloudinstitute.view.widgets;

import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentDataUtils {


    public static ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> convertListData(
            List<KBCommentDataBean> mCommentDataBeans,
            ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mListBeans) {
        return convertListData(mCommentDataBeans, mListBeans, false);
    }

    public static ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> convertListData(
            List<KBCommentDataBean> mCommentDataBeans,
            ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> mListBeans,
            boolean notMore) {
        // A new list is returned on every call, so null or empty input yields an empty list, never
        // null.
        ArrayList<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean> localListBeans = new ArrayList<>();
        if (mCommentDataBeans != null && mCommentDataBeans.size() > 0) {
            for (KBCommentDataBean commentDataBean : mCommentDataBeans) {
                TimelineUpdatingCommentBean.AskMsgPageBean.ListBean localListBean = new TimelineUpdatingCommentBean.AskMsgPageBean.ListBean();
                localListBean.setContent(commentDataBean.getContent());
                localListBean.setCreate_time(commentDataBean.getCreateTime());
                localListBean.setId(commentDataBean.getId());
                localListBean.setIsAssistant(commentDataBean.getIsAssistant());
                localListBean.setIsCertifiedTeacher(commentDataBean.getIsCertifiedTeacher());
                // Field names differ between the two beans: like count becomes top_count, like
                // status becomes parise_status, type id becomes goods_id, user college becomes
                // college_name and user level becomes levels.
                localListBean.setTop_count(commentDataBean.getLikeCount());
                localListBean.setParise_status(commentDataBean.getLikeStatus());
                localListBean.setMajor_name(commentDataBean.getMajorName());
                // getMember feeds two targets: isVip here and member further down.
                localListBean.setIsVip(commentDataBean.getMember());
                localListBean.setSecond_category(commentDataBean.getSecondCategory());
                localListBean.setType(commentDataBean.getType());
                localListBean.setGoods_id(commentDataBean.getTypeId());
                localListBean.setCollege_name(commentDataBean.getUserCollege());
                localListBean.setUser_id(commentDataBean.getUserId());
                localListBean.setUser_img(commentDataBean.getUserImg());
                localListBean.setLevels(commentDataBean.getUserLevel());
                localListBean.setUser_name(commentDataBean.getUserNickname());
                List commentList = commentDataBean.getList();
                // 只保留前10条回复
                if (notMore && commentList != null && commentList.size() > 10) {
                    // subList returns a view backed by the source bean's list, not a copy, so both
                    // beans share those reply objects. For example, 15 replies with notMore true
                    // keep indices 0 to 9, while 10 or fewer are kept whole.
                    commentList = commentList.subList(0, 10);
                }
                localListBean.setList(commentList);
                localListBean.setId(commentDataBean.getId());
                localListBean.setReplyCount(commentDataBean.getReplyCount());
                localListBean.setMember(commentDataBean.getMember());
                localListBeans.add(localListBean);
            }
        }

        return localListBeans;
    }
}
