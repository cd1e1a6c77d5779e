// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    private static final String IMAGE_DESCRIPTION = "[图片]";
    private static final String INVITE_DESCRIPTION = "[邀请加入学习小组]";

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildImageMessage(String path) {
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_IMAGE);
        info.setDataPath(path);
        info.setExtra(IMAGE_DESCRIPTION);
        return info;
    }

    /** A study group invitation; {@code json} is a {@link CustomIMJoinGroupData} in JSON. */
    public static MessageInfo buildInviteMessage(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        MessageInfo info = build(elem, MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(INVITE_DESCRIPTION);
        return info;
    }

    /** The invitation a custom message carries, or null. */
    public static CustomIMJoinGroupData getJoinGroupData(MessageInfo info) {
        TIMMessage message = info.getTIMMessage();
        TIMElem elem = message == null ? null : message.getElement(0);
        if (!(elem instanceof TIMCustomElem)) {
            return null;
        }
        try {
            return new Gson().fromJson(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8),
                    CustomIMJoinGroupData.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static MessageInfo TIMMessage2MessageInfo(String loginUserId, TIMMessage message, boolean isGroup) {
        TIMElem elem = message.getElement(0);
        MessageInfo info;
        if (elem instanceof TIMImageElem) {
            info = buildImageMessage(((TIMImageElem) elem).getPath());
        } else if (elem instanceof TIMCustomElem) {
            info = buildInviteMessage(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
        } else {
            // Any element that is neither an image nor a custom element becomes a text message
            // here, with empty text unless it is a TIMTextElem, whereas TUIKit gives sound, video,
            // file and face elements message types of their own.
            info = buildTextMessage(elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : "");
        }
        info.setTIMMessage(message);
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setGroup(isGroup || (message.getConversation() != null
                && message.getConversation().getType() == TIMConversationType.Group));
        info.setMsgTime(message.timestamp());
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        return info;
    }

    private static MessageInfo build(TIMElem elem, int msgType) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setMsgType(msgType);
        info.setSelf(true);
        return info;
    }
}
