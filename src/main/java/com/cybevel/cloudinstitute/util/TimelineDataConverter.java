/*
 * Converts timeline feed entries between two bean shapes, TimeLineNewDataBean.DataBean.ListBean
 * and TimelineDataBean.TimelineBean, and holds a few path and refresh-timing helpers used around
 * that feed. toListBean goes one way and delegates its nested at-user, topic and share-info data
 * to the private helpers below it. toTimelineBean goes the other way for scalar and string fields
 * only, and the public toTimelineAtUsers, toTopicModels and toShareInfoBean convert the nested
 * types in that direction. All converters build fresh target objects and set string fields only
 * when the source value is non-empty, so the target keeps its own default otherwise. The class
 * keeps no state of its own; checkRefreshInterval's only shared state is timestamps in preferences
 * through SpUtils.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.luck.picture.lib.compress.Checker;

import java.util.ArrayList;
import java.util.List;

public class TimelineDataConverter {
    /**
     * Derives a thumbnail path by inserting "_s" before the extension, e.g. "pics/a.jpg" gives
     * extension ".jpg" and becomes "pics/a_s.jpg". Returns "" rather than null when the input is
     * empty or Checker.isImage rejects it, so callers can test with an emptiness check.
     */
    public static String getSmallImagePath(String big) {
        String smallPath = "";

        //首先判空
        if (!StringUtils2.isEmpty(big)) {
            if (Checker.isImage(big)) {
                // The extension is taken from the last dot, dot included, to the end of the
                // string.
                String point = big.substring(big.lastIndexOf("."), big.length());
                smallPath = big.replace(point, "_s" + point);
            }
        }

        return smallPath;
    }

    /**
     * Null input list and null entries are skipped rather than failing, so the result is never
     * null and may be shorter than the input.
     */
    public static ArrayList<TimelineDataBean.TimelineBean.AtUser> toTimelineAtUsers(ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> atLists) {
        ArrayList<TimelineDataBean.TimelineBean.AtUser> ats = new ArrayList<>();
        if (atLists != null) {
            int size = atLists.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    TimeLineNewDataBean.DataBean.ListBean.AtUserBean baseat = atLists.get(i);
                    if (baseat != null) {
                        String nick_name = baseat.getNick_name();
                        int id = baseat.getId();

                        TimelineDataBean.TimelineBean.AtUser atuser = new TimelineDataBean.TimelineBean.AtUser();

                        // Empty nicknames are not copied, leaving whatever default the new AtUser
                        // has.
                        if (!StringUtils2.isEmpty(nick_name)) {
                            atuser.setNick_name(nick_name);
                        }
                        atuser.setId(id);
                        ats.add(atuser);
                    }
                }
            }
        }

        return ats;
    }

    //将现在的topics对应到使用的model
    public static ArrayList<TopicModelTemp> toTopicModels(ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> newTopics) {
        ArrayList<TopicModelTemp> mTopics = new ArrayList<>();
        if (newTopics != null) {
            int size = newTopics.size();
            if (size > 0) {
                for (int i = 0; i < size; ++i) {
                    TimeLineNewDataBean.DataBean.ListBean.TopicBean bean = newTopics.get(i);
                    if (bean != null) {
                        String topic_name = bean.getTopicName();
                        int topic_id = bean.getTopicId();

                        TopicModelTemp model = new TopicModelTemp();
                        // String concatenation turns the int id into text, e.g. 12 becomes "12"; a
                        // default id of 0 becomes "0".
                        model.setTopicId(topic_id + "");
                        if (!StringUtils2.isEmpty(topic_name)) {
                            model.setTopicName(topic_name);
                        }
                        mTopics.add(model);
                    }
                }
            }
        }

        return mTopics;
    }

    /**
     * Always returns a non-null bean; with null input the bean is returned with all fields left at
     * their defaults, unlike toListShareInfoBean, which returns null.
     */
    public static TimelineDataBean.ShareInfoBean toShareInfoBean(TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo) {
        TimelineDataBean.ShareInfoBean mInfo = new TimelineDataBean.ShareInfoBean();

        if (shareInfo != null) {
            int key_id = shareInfo.getKey_id();
            int type = shareInfo.getType();
            boolean unlock = shareInfo.isUnlock();
            int timeline_id = shareInfo.timeline_id;
            String msg = shareInfo.getMsg();
            String title = shareInfo.getTitle();

            mInfo.setUnlock(unlock);
            mInfo.setKey_id(key_id);
            if (!StringUtils2.isEmpty(title)) {
                mInfo.setTitle(title);
            }
            mInfo.setType(type);
            mInfo.timeline_id = timeline_id;
            if (!StringUtils2.isEmpty(msg)) {
                mInfo.setMsg(msg);
            }

            // The summary is attached only when the source has one, so a fresh empty summary is
            // dropped when the source summary is null.
            TimelineDataBean.ShareInfoSummaryBean summary_info = new TimelineDataBean.ShareInfoSummaryBean();
            TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean bean = shareInfo.getShareSummary();
            if (bean != null) {
                String sale = bean.getSale();
                String price = bean.getPrice();
                String img = bean.getImg();

                if (!StringUtils2.isEmpty(img)) {
                    summary_info.setImg(img);
                }
                if (!StringUtils2.isEmpty(sale)) {
                    summary_info.setSale(sale);
                }
                if (!StringUtils2.isEmpty(price)) {
                    summary_info.setPrice(price);
                }

                mInfo.setShareSummary(summary_info);
            }
        }


        return mInfo;
    }

    /**
     * Builds a new list item from a TimelineBean; timelineBean must not be null since its getters
     * are called directly. Counts, flags and ids are copied unconditionally, strings only when
     * non-empty, and nested lists are converted through the private helpers.
     */
    public static TimeLineNewDataBean.DataBean.ListBean toListBean(TimelineDataBean.TimelineBean timelineBean) {
        TimeLineNewDataBean.DataBean.ListBean last_list = new TimeLineNewDataBean.DataBean.ListBean();

        // Raw cast of the praise list; it only feeds the size fallback for the praise count below.
        ArrayList<TimelineDataBean.FollowUserBean> praiselist = (ArrayList) timelineBean.getPraiseList();
        int showStatus = timelineBean.getShow_status();
        int note_type = timelineBean.getNote_type();
        int id = timelineBean.getId();
        int identity = timelineBean.getIdentity_type();
        int isCertifiedTeacher = timelineBean.getIsCertifiedTeacher();
        int praiseCount = timelineBean.getPraiseCount();
        int isAssistant = timelineBean.getIsAssistant();
        // The boolean follow flag is encoded as 1 or 0 for the list item model.
        int is_follow = timelineBean.isFollow() ? 1 : 0;
        int topstatus = timelineBean.getTop_status();
        int dtype = timelineBean.getDtype();
        int isvip = timelineBean.getIsVip();
        int user_id = timelineBean.getUser_id();
        int role = timelineBean.getRole();
        int member = timelineBean.getMember();

        String img = timelineBean.getImg();
        String content = timelineBean.getContent();
        String qContetn = timelineBean.getQuestionOrContent();
        String college_name = timelineBean.getCollege_name();
        String second_category = timelineBean.getSecond_category();
        String create_time = timelineBean.getCreate_time();
        String img_info = timelineBean.getImg_info();
        String at = last_list.getAt();
        String nick_name = timelineBean.getNick_name();
        String commentCount = timelineBean.getCommentCount();
        String major_name = timelineBean.getMajor_name();
        String avatar = timelineBean.getAvatar();
        String levels = timelineBean.getLevels();
        String video_info = timelineBean.getVideo_info();

        // A positive stored count wins; otherwise the praise list size is used, e.g. count 0 with
        // three praising users gives 3. If the count is 0 or negative and the list is null, the
        // item keeps its default count.
        if (praiseCount > 0) {
            last_list.setPraiseCount(praiseCount);
        } else {
            if (praiselist != null) {
                last_list.setPraiseCount(praiselist.size());
            }
        }
        last_list.setShowStatus(showStatus);
        last_list.setIsCertifiedTeacher(isCertifiedTeacher);
        last_list.setNote_type(note_type);
        last_list.setId(id);
        last_list.setIdentity_type(identity);
        last_list.setIsAssistant(isAssistant);
        last_list.setIs_follow(is_follow);
        last_list.setTop_status(topstatus);
        last_list.setDtype(dtype);
        last_list.setIsVip(isvip);
        last_list.setUser_id(user_id);
        last_list.setRole(role);
        last_list.setMember(member);
        if (!StringUtils2.isEmpty(video_info)) {
            last_list.setVideo_info(video_info);
        }
        if (!StringUtils2.isEmpty(second_category)) {
            last_list.setSecond_category(second_category);
        }
        if (!StringUtils2.isEmpty(img)) {
            last_list.setImg(img);
        }
        if (!StringUtils2.isEmpty(college_name)) {
            last_list.setCollege_name(college_name);
        }

        //content or questullorcontent
        if (!StringUtils2.isEmpty(content)) {
            last_list.setAsk_title(content);
        } else {
            if (!StringUtils2.isEmpty(qContetn)) {
                last_list.setAsk_title(qContetn);
            }
        }

        if (!StringUtils2.isEmpty(create_time)) {
            last_list.setCreate_time(create_time);
        }
        if (!StringUtils2.isEmpty(avatar)) {
            last_list.setAvatar(avatar);
        }
        if (!StringUtils2.isEmpty(major_name)) {
            last_list.setMajor_name(major_name);
        }
        if (!StringUtils2.isEmpty(commentCount)) {
            last_list.setCommentCount(commentCount);
        }
        //todo 未知 有什么用
        if (!StringUtils2.isEmpty(at)) {
            last_list.setCommentCount(at);
        }
        if (!StringUtils2.isEmpty(nick_name)) {
            last_list.setNick_name(nick_name);
        }
        if (!StringUtils2.isEmpty(img_info)) {
            last_list.setImg_info(img_info);
        }
        if (!StringUtils2.isEmpty(levels)) {
            last_list.setLevels(levels);
        }
        // The helpers return empty lists for null input, so the item always receives non-null
        // at-user and topic lists.
        ArrayList<TimelineDataBean.TimelineBean.AtUser> atUsers = (ArrayList) timelineBean.getAtsUserList();
        last_list.setAtsUserList(toAtUserBeans(atUsers));
        last_list.setTopic_list(toTopicBeans(timelineBean.getTopic_list()));

        //share info
        last_list.setShareInfo(toListShareInfoBean(timelineBean.getShareInfo()));


        return last_list;
    }

    /**
     * Reverse of toTimelineAtUsers: null list gives an empty list, null entries are skipped, and
     * only non-empty nicknames are copied.
     */
    private static ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> toAtUserBeans(ArrayList<TimelineDataBean.TimelineBean.AtUser> users) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean.AtUserBean> nusers = new ArrayList<>();
        if (users == null) {
            return nusers;
        }

        for (TimelineDataBean.TimelineBean.AtUser u : users) {
            if (u != null) {
                TimeLineNewDataBean.DataBean.ListBean.AtUserBean base = new TimeLineNewDataBean.DataBean.ListBean.AtUserBean();
                int id = u.getId();
                String nick_name = u.getNick_name();
                if (!StringUtils2.isEmpty(nick_name)) {
                    base.setNick_name(nick_name);
                }
                base.setId(id);
                nusers.add(base);
            }
        }

        return nusers;
    }

    /**
     * Reverse of toTopicModels: null list gives an empty list and null entries are skipped.
     */
    private static ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> toTopicBeans(ArrayList<TopicModelTemp> topics) {
        ArrayList<TimeLineNewDataBean.DataBean.ListBean.TopicBean> topicBeans = new ArrayList<>();
        if (topics == null) {
            return topicBeans;
        }
        for (TopicModelTemp t : topics) {
            if (t != null) {
                TimeLineNewDataBean.DataBean.ListBean.TopicBean base = new TimeLineNewDataBean.DataBean.ListBean.TopicBean();
                String topic_name = t.getTopicName();
                String topic_id = t.getTopicId();

                if (!StringUtils2.isEmpty(topic_name)) {
                    base.setTopicName(topic_name);
                }
                if (!StringUtils2.isEmpty(topic_id)) {
                    // Integer.valueOf parses the stored text, e.g. "12" becomes 12; any
                    // non-numeric id throws NumberFormatException and aborts the whole conversion.
                    // An empty id leaves the bean's default id.
                    base.setTopicId(Integer.valueOf(topic_id));
                }
                topicBeans.add(base);
            }
        }
        return topicBeans;
    }

    /**
     * Returns null for null input, so the caller in toListBean stores null share info in that
     * case.
     */
    private static TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean toListShareInfoBean(TimelineDataBean.ShareInfoBean shareInfo) {
        TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean mInfo = new TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean();

        if (shareInfo == null) {
            return null;
        }
        int key_id = shareInfo.getKey_id();
        int type = shareInfo.getType();
        String title = shareInfo.getTitle();
        boolean unlock = shareInfo.getUnlock();
        int timeline_id = shareInfo.timeline_id;
        String msg = shareInfo.getMsg();
        String url = shareInfo.getUrl();
        int displayType = shareInfo.getGroup_type();

        mInfo.setKey_id(key_id);
        // Message and title are copied without an emptiness check, so null values pass straight
        // through, unlike the guarded copies in toShareInfoBean.
        mInfo.setMsg(msg);
        mInfo.setTitle(title);
        mInfo.setType(type);
        mInfo.setUnlock(unlock);
        mInfo.timeline_id = timeline_id;

        TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean summaryBean = new TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean.ShareSummaryBean();
        TimelineDataBean.ShareInfoSummaryBean summaryInfo = shareInfo.getShareSummary();
        // As in toShareInfoBean, the summary is attached only when the source summary exists;
        // price and sale are copied only when non-empty.
        if (summaryInfo != null) {
            String img = summaryInfo.getImg();
            String sale = summaryInfo.getSale();
            String price = summaryInfo.getPrice();

            if (!StringUtils2.isEmpty(img)) {
                summaryBean.setImg(img);
            }
            if (!StringUtils2.isEmpty(price)) {
                summaryBean.setPrice(price);
            }
            if (!StringUtils2.isEmpty(sale)) {
                summaryBean.setSale(sale);
            }
            mInfo.setShareSummary(summaryBean);
        }
        return mInfo;
    }

    /**
     * Builds a TimelineBean from a list item; list_timeline must not be null. At-users, topics and
     * share info are not set here and stay at the new bean's defaults.
     */
    public static TimelineDataBean.TimelineBean toTimelineBean(TimeLineNewDataBean.DataBean.ListBean list_timeline) {
        TimelineDataBean.TimelineBean bean = new TimelineDataBean.TimelineBean();

        int showStatus = list_timeline.getShowStatus();
        int is_follow = list_timeline.getIs_follow();
        int isAssistant = list_timeline.getIsAssistant();
        int top_status = list_timeline.getTop_status();
        int dtype = list_timeline.getDtype();
        int isVip = list_timeline.getIsVip();
        int user_id = list_timeline.getUser_id();
        int praiseCount = list_timeline.getPraiseCount();
        int note_type = list_timeline.getNote_type();
        int isCertifiedTeacher = list_timeline.getIsCertifiedTeacher();
        int id = list_timeline.getId();
        int identity = list_timeline.getIdentity_type();

        String video_info = list_timeline.getVideo_info();
        String nick_name = list_timeline.getNick_name();
        String img_info = list_timeline.getImg_info();
        String levels = list_timeline.getLevels();
        String major_name = list_timeline.getMajor_name();
        String avatar = list_timeline.getAvatar();
        String commentCount = list_timeline.getCommentCount();
        String at = bean.getAt();
        String create_time = list_timeline.getCreate_time();
        String img = list_timeline.getImg();
        String college_name = list_timeline.getCollege_name();
        String ask_title = list_timeline.getAsk_title();
        String second_category = list_timeline.getSecond_category();


        bean.setShow_status(showStatus);
        bean.setNote_type(note_type);

        bean.setIsCertifiedTeacher(isCertifiedTeacher);
        bean.setPraiseCount(praiseCount);

        bean.setId(id);
        bean.setUser_id(user_id);
        bean.setIdentity_type(identity);
        bean.setIsAssistant(isAssistant);

        // Only the value 1 counts as followed; 0 or any other number maps to false, matching the
        // 1/0 encoding written by toListBean.
        boolean ftag = is_follow == 1 ;
        bean.setFollow(ftag);

        bean.setDtype(dtype);
        bean.setIsVip(isVip);
        bean.setTop_status(top_status);

        if (!StringUtils2.isEmpty(video_info)) {
            bean.setVideo_info(video_info);
        }
        if (!StringUtils2.isEmpty(second_category)) {
            bean.setSecond_category(second_category);
        }
        if (!StringUtils2.isEmpty(img)) {
            bean.setImg(img);
        }
        if (!StringUtils2.isEmpty(college_name)) {
            bean.setCollege_name(college_name);
        }
        // The list item's ask title fills content, mirroring toListBean, which takes content first
        // when going the other way.
        if (!StringUtils2.isEmpty(ask_title)) {
            bean.setContent(ask_title);
        }
        if (!StringUtils2.isEmpty(create_time)) {
            bean.setCreate_time(create_time);
        }
        if (!StringUtils2.isEmpty(avatar)) {
            bean.setAvatar(avatar);
        }
        if (!StringUtils2.isEmpty(major_name)) {
            bean.setMajor_name(major_name);
        }
        if (!StringUtils2.isEmpty(commentCount)) {
            bean.setCommentCount(commentCount);
        }
        //todo 未知 有什么用
        if (!StringUtils2.isEmpty(at)) {
            bean.setCommentCount(at);
        }
        if (!StringUtils2.isEmpty(nick_name)) {
            bean.setNick_name(nick_name);
        }
        if (!StringUtils2.isEmpty(img_info)) {
            bean.setImg_info(img_info);
        }
        if (!StringUtils2.isEmpty(levels)) {
            bean.setLevels(levels);
        }

        return bean;
    }


    /**
     * Unlike getImgPaths, there is no null check on the list, so a null argument or a null element
     * throws NullPointerException. Empty paths are dropped, so the result can be shorter than the
     * input.
     */
    public static ArrayList<String> getFilePaths(List<FileWidthHeightData> paths) {
        ArrayList<String> files = new ArrayList<>();
        for (FileWidthHeightData data : paths) {
            String p = data.getPath();
            if (!StringUtils2.isEmpty(p)) {
                files.add(p);
            }
        }

        return files;
    }

    /**
     * Null or empty input yields an empty list; entries with empty paths are dropped.
     */
    public static ArrayList<String> getImgPaths(List<ImgDeviler> paths) {
        ArrayList<String> files = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            for (ImgDeviler data : paths) {
                String p = data.getPath();
                if (!StringUtils2.isEmpty(p)) {
                    files.add(p);
                }
            }
        }
        return files;
    }

    /**
     * 1. 全部动态切换到关注，然后切换到全部动态，如果超过了30分钟，则需要刷新
     * 2. 关注切换到全部动态，然后切换到关注，如果超过了30分钟。则需要刷新
     *
     * @param startType true 为全部动态，false 为关注
     * @param force     true 时检查间隔，false 时记录开始时间
     * @return 是否可以刷新
     */
    public static boolean checkRefreshInterval(boolean startType, boolean force) {
        // Defaults to false, so every branch that does not compute the interval, including every
        // call with force false, reports no refresh.
        boolean interval = false;
        long now = System.currentTimeMillis();
        if (startType) {
            //从全部动态切换到关注
            if (force) {
                // Reads the stored millisecond timestamp for the all-dynamics tab from preferences
                // through the application context.
                long star = SpUtils.getLong(BaseApplication.getInstance(), "allDynamicEndTag");
                // A stored value of zero or below is treated as no record, so no refresh is
                // requested.
                if (star > 0) {
                    // Elapsed milliseconds are floored to whole minutes before the comparison,
                    // e.g. 29 minutes 59 seconds gives 29 and false, while exactly 30 minutes
                    // gives 30 and true.
                    interval = (now - star) / 1000 / 60 >= 30;
                }
            } else {
                // Records the current time in milliseconds under the all-dynamics start key and
                // returns false.
                SpUtils.putLong(BaseApplication.getInstance(), "allDynamicStartTag", now);
            }
        } else {
            //从关注切换到全部动态
            if (force) {
                // Same check as the other branch, but read from the attention tab's end key.
                long star = SpUtils.getLong(BaseApplication.getInstance(), "attentionEndTag");
                if (star > 0) {
                    interval = (now - star) / 1000 / 60 >= 30;
                }
            } else {
                // Records the current time under the attention start key; the method still returns
                // false.
                SpUtils.putLong(BaseApplication.getInstance(), "attentionStartTag", now);
            }
        }
        return interval;
    }
}
