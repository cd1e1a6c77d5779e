// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat;

import java.util.HashSet;
import java.util.Set;

/** Chat room helper: knows which users are banned. */
public class PolyvChatManager {

    private final Set<String> bannedUserIds = new HashSet<>();

    public boolean isBanned(String userId) {
        return bannedUserIds.contains(userId);
    }
}
