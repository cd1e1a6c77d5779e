// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One chat room message. */
public class PolyvChatMessage {

    private final String content;
    private final String userId;
    private final boolean self;

    public PolyvChatMessage(String content, String userId, boolean self) {
        this.content = content;
        this.userId = userId;
        this.self = self;
    }

    /** Messages of a history array; those sent by {@code selfUserId} are marked as own. */
    public static List<PolyvChatMessage> jsonToObject(String json, String selfUserId) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<PolyvChatMessage> messages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            JSONObject user = item.optJSONObject("user");
            String userId = user == null ? "" : user.optString("userId");
            messages.add(new PolyvChatMessage(item.optString("content"), userId, userId.equals(selfUserId)));
        }
        return messages;
    }
}
