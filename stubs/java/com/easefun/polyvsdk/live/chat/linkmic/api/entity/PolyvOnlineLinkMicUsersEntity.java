// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.linkmic.api.entity;

import com.easefun.polyvsdk.live.chat.PolyvChatManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The online users of a room and those on the link-mic, banned users left out. */
public class PolyvOnlineLinkMicUsersEntity {

    private final List<String> onlineUserIds;
    private final List<String> linkMicUserIds;

    public PolyvOnlineLinkMicUsersEntity(List<String> onlineUserIds, List<String> linkMicUserIds) {
        this.onlineUserIds = onlineUserIds;
        this.linkMicUserIds = linkMicUserIds;
    }

    public static PolyvOnlineLinkMicUsersEntity jsonToObject(String online, String linkMic, PolyvChatManager chatManager)
            throws JSONException {
        return new PolyvOnlineLinkMicUsersEntity(userIds(new JSONObject(online).optJSONArray("userlist"), chatManager),
                userIds(new JSONObject(linkMic).optJSONArray("joinList"), chatManager));
    }

    private static List<String> userIds(JSONArray users, PolyvChatManager chatManager) throws JSONException {
        List<String> ids = new ArrayList<>();
        for (int i = 0; users != null && i < users.length(); i++) {
            String userId = users.getJSONObject(i).optString("userId");
            if (chatManager == null || !chatManager.isBanned(userId)) {
                ids.add(userId);
            }
        }
        return ids;
    }
}
