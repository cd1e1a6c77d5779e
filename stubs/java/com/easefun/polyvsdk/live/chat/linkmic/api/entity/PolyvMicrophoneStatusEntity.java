// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.linkmic.api.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Link-mic state of a room: its type ("video"/"audio") and status ("open"/"close"). */
public class PolyvMicrophoneStatusEntity {

    private final String type;
    private final String status;

    public PolyvMicrophoneStatusEntity(String type, String status) {
        this.type = type;
        this.status = status;
    }

    public static PolyvMicrophoneStatusEntity jsonToObject(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new PolyvMicrophoneStatusEntity(object.optString("type", "video"), object.optString("status", "close"));
    }
}
