/*
 * Converts server response beans for exam-point notes, a single note detail and a user's note list
 * into the timeline's ListBean and TimelineDetailBean types. Each converter walks down the
 * response nesting and stops at the first null level, returning an empty list or a partly filled
 * detail bean at that point. Numeric fields are copied directly. Most string fields are set only
 * when StringUtils2 reports them non-empty, so the target keeps its own value for blank input. The
 * converters share no state and can be called in any order.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.data.ExamPointNoteData;
import com.cybevel.cloudinstitute.data.NoteDetailData;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线模块，数据转换辅助类
 */

public class TimelineDataMapper {
    // convertExamPointNote under the names the exam point screens call.
    public static ArrayList<ListBean> fromNoteData(ExamPointNoteData noteData) {
        return convertExamPointNote(noteData);
    }

    public static ArrayList<ListBean> toListBeans(ExamPointNoteData noteData) {
        return convertExamPointNote(noteData);
    }

    /**
     * Returns a list of zero or one item. It is empty for null input, for code 20002, for any code
     * other than 1, or when data or show_note is null; otherwise it holds the single converted
     * note.
     */
    public static ArrayList<ListBean> convertExamPointNote(ExamPointNoteData noteData) {
        ArrayList<ListBean> list = new ArrayList<ListBean>();
        // Created before the null checks, but added to the list only after every level has been
        // found.
        ListBean innerListBean = new ListBean();
        if (noteData == null) {
            return list;
        }
        int code = noteData.getCode();
        // Code 20002 has its own early return, but any other code except 1 also ends with the
        // empty list at the bottom.
        if (20002 == code) {
            return list;
        } else {
            if (1 == code) {
                ExamPointNoteData.DataBean dataBean = noteData.getData();
                if (dataBean == null) {
                    return list;
                }

                // Every ListBean built by the note converters in this class gets dtype 8.
                innerListBean.setDtype(8);
                // The praise count is set again from top_count further down, so the final value is
                // the note's top count, not note_count.
                innerListBean.setPraiseCount(dataBean.getNote_count());

                ExamPointNoteData.DataBean.ShowNoteBean show_note = dataBean.getShow_note();
                if (show_note == null) {
                    return list;
                }

                int show_status = show_note.getShow_status();
                String img = show_note.getImg();
                int isAssistant = show_note.getIsAssistant();
                String note_title = show_note.getNote_title();
                int img_width = show_note.getImg_width();
                int img_height = show_note.getImg_height();
                String create_time = show_note.getCreate_time();
                int isCertifiedTeacher = show_note.getIsCertifiedTeacher();
                String user_name = show_note.getUser_name();
                int top_count = show_note.getTop_count();
                int top_status = show_note.getTop_status();
                int note_type = show_note.getType();
                String user_img = show_note.getUser_img();
                int question_id = show_note.getQuestion_id();
                String content = show_note.getContent();
                int isVip = show_note.getIsVip();
                String small_img = show_note.getSmall_img();
                int user_id = show_note.getUser_id();
                int id = show_note.getId();
                int testitems_id = show_note.getTestitems_id();
                int msg_count = show_note.getMsg_count();
                String levels = show_note.getLevels();
                int status = show_note.getStatus();
                String img_info = show_note.getImg_info();
                int member = show_note.getMember();

                ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean> top_count_list = (ArrayList<ExamPointNoteData.DataBean.ShowNoteBean.TopCountListBean>) show_note.getTop_count_list();

                // Each string is copied only when it is non-empty; otherwise the ListBean's
                // existing value stays.
                if (!StringUtils2.isEmpty(img_info)) {
                    innerListBean.setImg_info(img_info);
                }
                if (!StringUtils2.isEmpty(img)) {
                    innerListBean.setImg(img);
                }
                if (!StringUtils2.isEmpty(user_img)) {
                    innerListBean.setAvatar(user_img);
                }
                if (!StringUtils2.isEmpty(content)) {
                    innerListBean.setAsk_title(content);
                }
                if (!StringUtils2.isEmpty(levels)) {
                    innerListBean.setLevels(levels);
                }
                if (!StringUtils2.isEmpty(create_time)) {
                    innerListBean.setCreate_time(create_time);
                }
                if (!StringUtils2.isEmpty(user_name)) {
                    innerListBean.setNick_name(user_name);
                }
                // This runs after the img check, so a non-empty small_img replaces img: with img a
                // and small_img b, the bean ends up with b.
                if (!StringUtils2.isEmpty(small_img)) {
                    innerListBean.setImg(small_img);
                }

                // Numeric fields are copied as they are, with no range checks.
                innerListBean.setNote_type(note_type);
                innerListBean.setTop_status(top_status);
                innerListBean.setIsCertifiedTeacher(isCertifiedTeacher);
                innerListBean.setPraiseCount(top_count);
                innerListBean.setIsVip(isVip);
                innerListBean.setUser_id(user_id);
                innerListBean.setId(id);
                // The comment count is stored as text; a msg_count of 12 becomes the String 12.
                innerListBean.setCommentCount(String.valueOf(msg_count));
                innerListBean.setIsAssistant(isAssistant);
                innerListBean.setMember(member);

                // Reached only when data and show_note are both non-null, which gives the
                // one-element result.
                list.add(innerListBean);
            }
        }

        return list;
    }

    /**
     * Returns null only for null input. Otherwise the result always carries the response code. The
     * ask bean is added only when both data and note are present, and the like list only when the
     * note also has a non-null top_count_list.
     */
    public static TimelineDetailBean convertNoteDetail(NoteDetailData detailData) {
        if (detailData == null) {
            return null;
        }

        int code = detailData.getCode();
        TimelineDetailBean tLData = new TimelineDetailBean();
        // The code is set before the null checks, so callers can read it even when the payload is
        // missing.
        tLData.setCode(code);

        NoteDetailData.DataBean data = detailData.getData();
        if (data == null) {
            return tLData;
        }
        NoteDetailData.DataBean.NoteBean noteBean = data.getNote();
        if (noteBean == null) {
            return tLData;
        }

        int note_type = noteBean.getNote_type();
        int show_status = noteBean.getShow_status();
        int status = noteBean.getStatus();
        int isAssistant = noteBean.getIsAssistant();
        int img_width = noteBean.getImg_width();
        int isCertifiedTeacher = noteBean.getIsCertifiedTeacher();
        int img_height = noteBean.getImg_height();
        int top_count = noteBean.getTop_count();
        int top_status = noteBean.getTop_status();
        int question_id = noteBean.getQuestion_id();
        int isVip = noteBean.getIsVip();
        int user_id = noteBean.getUser_id();
        int id = noteBean.getId();
        int testitems_id = noteBean.getTestitems_id();
        int msg_count = noteBean.getMsg_count();
        int member = noteBean.getMember();
        String img_info = noteBean.getImg_info();
        String small_img = noteBean.getSmall_img();
        String levels = noteBean.getLevels();
        String img = noteBean.getImg();
        String note_title = noteBean.getNote_title();
        String user_name = noteBean.getUser_name();
        String create_time = noteBean.getCreate_time();
        String user_img = noteBean.getUser_img();
        String content = noteBean.getContent();
        String college_name = noteBean.getCollege_name();
        String major_name = noteBean.getMajor_name();
        String second_category = noteBean.getSecond_category();

        // msg_count feeds both the comment total and the message total.
        tLData.setCommentSum(msg_count);
        tLData.setMsgSum(msg_count);
        tLData.setTopSum(top_count);

        // The ask bean receives the note's numeric fields unconditionally; the string fields below
        // are each guarded by an emptiness check.
        TimelineDetailBean.AskBean askBean = new TimelineDetailBean.AskBean();
        askBean.setNote_type(note_type);
        askBean.setShow_status(show_status);
        askBean.setStatus(status);
        askBean.setIsAssistant(isAssistant);
        askBean.setImg_width(img_width);
        askBean.setImg_height(img_height);
        askBean.setIsCertifiedTeacher(isCertifiedTeacher);
        askBean.setTop_status(top_status);
        askBean.setTop_count(top_count);
        askBean.setTestitems_id(testitems_id);
        askBean.setId(id);
        askBean.setQuestion_id(question_id);
        askBean.setIsVip(isVip);
        askBean.setUser_id(user_id);
        askBean.setMember(member);

        // College, major and second category are filled only in this detail conversion, not in the
        // list converters.
        if (!StringUtils2.isEmpty(second_category)) {
            askBean.setSecond_category(second_category);
        }
        if (!StringUtils2.isEmpty(college_name)) {
            askBean.setCollege_name(college_name);
        }
        if (!StringUtils2.isEmpty(major_name)) {
            askBean.setMajor_name(major_name);
        }
        if (!StringUtils2.isEmpty(img_info)) {
            askBean.setImg_info(img_info);
        }
        // levels is also parsed into the numeric level. A non-numeric value makes Integer.valueOf
        // throw NumberFormatException, so the method exits without returning the bean.
        if (!StringUtils2.isEmpty(levels)) {
            askBean.setLevels(levels);
            askBean.setLevel(Integer.valueOf(levels));
        }
        if (!StringUtils2.isEmpty(small_img)) {
            askBean.setSmall_img(small_img);
        }
        if (!StringUtils2.isEmpty(img)) {
            askBean.setImg(img);
        }
        if (!StringUtils2.isEmpty(note_title)) {
            askBean.setNote_title(note_title);
        }
        if (!StringUtils2.isEmpty(create_time)) {
            askBean.setCreate_time(create_time);
        }
        if (!StringUtils2.isEmpty(user_name)) {
            askBean.setUser_name(user_name);
        }
        if (!StringUtils2.isEmpty(user_img)) {
            askBean.setUser_img(user_img);
        }
        if (!StringUtils2.isEmpty(content)) {
            askBean.setContent(content);
        }

        tLData.setAsk(askBean);

        // Each liker entry becomes one TimelineLikeUserBean, in the same order. A null list leaves
        // topPage unset, while an empty list sets an empty topPage.
        List<NoteDetailData.DataBean.NoteBean.TopCountListBean> top_count_list = noteBean.getTop_count_list();
        if (top_count_list != null) {
            List<TimelineLikeUserBean> list = new ArrayList<>();
            for (NoteDetailData.DataBean.NoteBean.TopCountListBean listBean : top_count_list) {
                int user_id1 = listBean.getUser_id();
                int note_id1 = listBean.getNote_id();
                String create_time1 = listBean.getCreate_time();
                String user_name1 = listBean.getUser_name();
                int id1 = listBean.getId();
                String user_img1 = listBean.getUser_img();

                // The liker's avatar and nickname are copied from user_img and user_name without
                // the emptiness checks applied to the note's own strings.
                TimelineLikeUserBean timelineLikeUserBean = new TimelineLikeUserBean();
                timelineLikeUserBean.setAvatar(user_img1);
                timelineLikeUserBean.setCreate_time(create_time1);
                timelineLikeUserBean.setNote_id(note_id1);
                timelineLikeUserBean.setNickname(user_name1);
                timelineLikeUserBean.setUserId(user_id1);
                timelineLikeUserBean.setId(id1);
                list.add(timelineLikeUserBean);
            }

            tLData.setTopPage(list);
        }

        return tLData;
    }

    /**
     * Maps each note in the user note list to one ListBean, in order. A null response, data or
     * note list gives an empty list.
     */
    public static ArrayList<ListBean> convertUserNoteList(UserNoteListData data) {
        ArrayList<ListBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        UserNoteListData.DataBean dataBean = data.getData();
        if (dataBean == null) {
            return list;
        }

        List<UserNoteListData.DataBean.UserNoteListBean> user_note_list = dataBean.getUser_note_list();
        if (user_note_list == null) {
            return list;
        }

        for (UserNoteListData.DataBean.UserNoteListBean bean : user_note_list) {
            ListBean listBean = new ListBean();
            listBean.setDtype(8);
            int note_type = bean.getNote_type();
            int show_status = bean.getShow_status();
            int status = bean.getStatus();
            int isAssistant = bean.getIsAssistant();
            int img_width = bean.getImg_width();
            int isCertifiedTeacher = bean.getIsCertifiedTeacher();
            int img_height = bean.getImg_height();
            int top_count = bean.getTop_count();
            int top_status = bean.getTop_status();
            int question_id = bean.getQuestion_id();
            int isVip = bean.getIsVip();
            int user_id = bean.getUser_id();
            int id = bean.getId();
            int testitems_id = bean.getTestitems_id();
            int msg_count = bean.getMsg_count();
            int member = bean.getMember();
            String levels = bean.getLevels();
            String img = bean.getImg();
            String note_title = bean.getNote_title();
            String create_time = bean.getCreate_time();
            String user_name = bean.getUser_name();
            String user_img = bean.getUser_img();
            String content = bean.getContent();
            String small_img = bean.getSmall_img();
            listBean.setNote_type(note_type);
            listBean.setTop_status(top_status);
            listBean.setIsCertifiedTeacher(isCertifiedTeacher);
            listBean.setIsAssistant(isAssistant);
            listBean.setUser_id(user_id);
            listBean.setId(id);
            listBean.setShowStatus(show_status);
            listBean.setIsVip(isVip);
            listBean.setPraiseCount(top_count);
            listBean.setCommentCount(String.valueOf(msg_count));
            // Unlike the other strings, img_info is passed on even when it is null or empty.
            listBean.setImg_info(bean.getImg_info());
            listBean.setMember(member);

            if (!StringUtils2.isEmpty(img)) {
                listBean.setImg(img);
            }
            if (!StringUtils2.isEmpty(content)) {
                listBean.setAsk_title(content);
            }
            if (!StringUtils2.isEmpty(create_time)) {
                listBean.setCreate_time(create_time);
            }
            if (!StringUtils2.isEmpty(user_img)) {
                listBean.setAvatar(user_img);
            }
            if (!StringUtils2.isEmpty(user_name)) {
                listBean.setNick_name(user_name);
            }
            if (!StringUtils2.isEmpty(levels)) {
                listBean.setLevels(levels);
            }

            // Share info is always attached. note_type 0 shares by testitems_id with type 3, and
            // note_type 1 shares by question_id with type 5. Any other note_type leaves type, key
            // and title unset on the new ShareInfoBean, but unlock is still set.
            ShareInfoBean shareInfoBean = new ShareInfoBean();
            if (note_type == 0) {
                shareInfoBean.setType(3);
                shareInfoBean.setKey_id(testitems_id);
                shareInfoBean.setTitle(note_title);
            } else if (note_type == 1) {
                shareInfoBean.setType(5);
                shareInfoBean.setKey_id(question_id);
                shareInfoBean.setTitle(note_title);
            }

            shareInfoBean.setUnlock(true);
            listBean.setShareInfo(shareInfoBean);

            // One ListBean is added for every source note, even one whose strings are all empty,
            // so the output size equals the input size.
            list.add(listBean);
        }

        return list;
    }
}
