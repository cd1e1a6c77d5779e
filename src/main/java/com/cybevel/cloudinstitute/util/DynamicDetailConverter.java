/*
 * Converts a learning-group dynamic detail response into the TimelineDetailBean shape that the
 * timeline detail screen works with. toTimelineDetail copies the response code, then maps each
 * field of the inner detail onto a new AskBean and attaches it as the bean's ask. Along the way it
 * formats the timestamp and serialises the image list to JSON. A null response yields null, and a
 * response without inner data yields a bean holding only the code.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.learngroup.DynamicDetailData;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 动态详情数据转化
 */

public class DynamicDetailConverter {
    public static TimelineDetailBean toTimelineDetail(DynamicDetailData data) {
        if (data == null) {
            return null;
        }
        int code = data.getCode();

        TimelineDetailBean bean = new TimelineDetailBean();
        bean.setCode(code);
        DynamicDetailData.DynamicDetail detail = data.getData();
        if (detail != null) {
            String nickName = detail.getNickName();
            int imgCount = detail.getImgCount();
            String headImage = detail.getHeadImage();
            int userId = detail.getUserId();
            String content = detail.getContent();
            int isAttention = detail.getIsAttention();
            int commentNum = detail.getCommentNum();
            String collegeName = detail.getCollegeName();
            // getCreateTime is taken as epoch milliseconds and rendered in the device's default
            // time zone; for example, 0 in a UTC zone gives "1970-01-01 00:00:00".
            String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(detail.getCreateTime()));
            int isPraise = detail.getIsPraise();
            int dynamicsId = detail.getId();
            int isTeacher = detail.getIsTeacher();
            String majorName = detail.getMajorName();
            int level = detail.getLevel();
            int isVip = detail.getIsVip();
            List<FileWidthHeightData> img = detail.getImg();

            // The comment count feeds three fields: commentSum and msgSum here, and msg_count on
            // the ask.
            bean.setCommentSum(commentNum);
            bean.setMsgSum(commentNum);

            TimelineDetailBean.AskBean askBean = new TimelineDetailBean.AskBean();
            // Empty or null strings are skipped, so the AskBean keeps its own default for those
            // fields.
            if (!StringUtils2.isEmpty(nickName))
                askBean.setUser_name(nickName);
            if (!StringUtils2.isEmpty(content))
                askBean.setContent(content);
            if (!StringUtils2.isEmpty(headImage))
                askBean.setUser_img(headImage);
            if (!StringUtils2.isEmpty(collegeName))
                askBean.setCollege_name(collegeName);
            if (!StringUtils2.isEmpty(majorName))
                askBean.setMajor_name(majorName);
            // The image list is stored as a JSON string, and only when it is non-empty; otherwise
            // img_info stays unset.
            if (img != null && img.size() > 0)
                askBean.setImg_info(GsonProvider.getGson().toJson(img));
            askBean.setFollow_state(isAttention);
            askBean.setTop_status(isPraise);
            askBean.setLevel(level);
            askBean.setCreate_time(createTime);
            askBean.setIsCertifiedTeacher(isTeacher);
            askBean.setIsVip(isVip);
            askBean.setUser_id(userId);
            askBean.setId(dynamicsId);
            askBean.setMsg_count(commentNum);
            // isVip is written both as isVip and as member.
            askBean.setMember(isVip);

            bean.setAsk(askBean);
        }
        return bean;
    }
}
