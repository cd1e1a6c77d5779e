// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
// Profiles and the black list are kept in memory on this device.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Set<String> blackList = new LinkedHashSet<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The profile known on this device, or null. */
    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    public synchronized void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                             TIMValueCallBack<List<TIMUserProfile>> callback) {
        List<TIMUserProfile> result = new ArrayList<>();
        for (String identifier : identifiers) {
            TIMUserProfile profile = profiles.get(identifier);
            // Unknown identifiers get a blank profile and forceUpdate is ignored, unlike the SDK,
            // which fetches missing or stale profiles from the server.
            result.add(profile != null ? profile : new TIMUserProfile(identifier));
        }
        callback.onSuccess(result);
    }

    /** Keys "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image" set the signed-in user's nick and face. */
    public synchronized void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        TIMUserProfile profile = profiles.get(self);
        if (profile == null) {
            profile = new TIMUserProfile(self);
            profiles.put(self, profile);
        }
        // Only these two keys are applied and any other key is dropped silently, while the SDK
        // also updates fields such as gender or signature.
        if (profileMap.containsKey("Tag_Profile_IM_Nick")) {
            profile.setNickName(String.valueOf(profileMap.get("Tag_Profile_IM_Nick")));
        }
        if (profileMap.containsKey("Tag_Profile_IM_Image")) {
            profile.setFaceUrl(String.valueOf(profileMap.get("Tag_Profile_IM_Image")));
        }
        callback.onSuccess();
    }

    public synchronized void getBlackList(TIMValueCallBack<List<TIMFriend>> callback) {
        List<TIMFriend> friends = new ArrayList<>();
        for (String identifier : blackList) {
            friends.add(new TIMFriend(identifier));
        }
        callback.onSuccess(friends);
    }

    public synchronized void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        for (String identifier : identifiers) {
            blackList.add(identifier);
            // Every identifier is reported with result code 0, whereas the SDK reports each
            // identifier's own result from the server.
            results.add(new TIMFriendResult(identifier, 0));
        }
        callback.onSuccess(results);
    }

    public synchronized void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callback) {
        List<TIMFriendResult> results = new ArrayList<>();
        for (String identifier : identifiers) {
            blackList.remove(identifier);
            results.add(new TIMFriendResult(identifier, 0));
        }
        callback.onSuccess(results);
    }
}
