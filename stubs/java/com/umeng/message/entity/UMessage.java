// Stand-in for the Umeng push SDK (com.umeng.message): only the members the app calls.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    /** Body of a custom message. */
    public String custom;

    /** Status bar text of a notification. */
    public String ticker;

    /** Custom key/values sent with the message. */
    public Map<String, String> extra;
}
