package com.cybevel.cloudinstitute.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a speech dictation result (JSON of words "ws", each with candidates
 * "cw" whose first word "w" is taken).
 */
public class SpeechResultParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).getString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
