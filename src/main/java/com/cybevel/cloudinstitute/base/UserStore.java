/*
 * Maps the signed-in user's fields to string entries in the app-wide ConfigStore and rebuilds a
 * User from them. saveUser and updateUser turn a User into a Properties set under "user." keys and
 * pass it to mergeProperties, getUser reads each key back and parses numbers and booleans, and
 * clearUser removes a fixed list of keys. Text fields enter the set only when non-empty, except
 * the mobile key, which is always written; numeric and flag fields are always written. The three
 * property helpers all go to the ConfigStore fetched with BaseApplication, so every caller shares
 * the same stored entries.
 */
package com.cybevel.cloudinstitute.base;

import com.cybevel.cloudinstitute.config.ConfigStore;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute2.util.CipherUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.Properties;

/**
 * 用户原数据的保存
 */
public class UserStore {

    private static UserStore instance;

    /**
     * Created on first call; the instance holds no user data itself, since every value lives in
     * ConfigStore.
     */
    public static UserStore getInstance() {
        if (instance == null) instance = new UserStore();
        return instance;
    }

    /**
     * Ignores a null user. The anonymous Properties subclass fills its entries in an instance
     * initializer, so the set is complete before mergeProperties receives it. Unlike updateUser it
     * writes no uid, isVip, isCertifiedTeacher, isAssistant, wait_comment_count, major_name or
     * college_name entry.
     */
    public void saveUser(final User user) {
        if (user == null) return;
        mergeProperties(new Properties() {
            {
                String name = user.getNick_name();
                // An empty or missing name adds no entry, so the merge is not handed an empty
                // name.
                if (!StringUtils2.isEmpty(name))
                    setProperty("user.name", name);
                String avatar = user.getAvatar();
                if (!StringUtils2.isEmpty(avatar))
                    setProperty("user.avatar", avatar);
                String planName = user.getPlanName();
                if (!StringUtils2.isEmpty(planName)) {
                    setProperty("user.planName", planName);
                }
                String appKey = user.getAppKey();
                if (!StringUtils2.isEmpty(appKey)) {
                    setProperty("user.Appkey", appKey);
                }
                String token = user.getCybevel_token();
                if (!StringUtils2.isEmpty(token)) {
                    setProperty("user.cybevel_token", token);
                }
                String mobile = user.getMobile();
                // Unlike the other text fields, the mobile key is always in the set, as an empty
                // string when there is no number.
                if (!StringUtils2.isEmpty(mobile))
                    setProperty("user.mobiel", mobile);
                else {
                    setProperty("user.mobiel", "");
                }
                String birthday = user.getBirthday();
                if (!StringUtils2.isEmpty(birthday)) {
                    setProperty("user.birthday", birthday);
                }
                String levels = user.getLevels();
                if (!StringUtils2.isEmpty(levels)) {
                    setProperty("user.levels", levels);
                }

                // Numeric and boolean fields go in unconditionally as their String.valueOf text,
                // e.g. a sex of 2 becomes "2" and a new account becomes "true", which getUser
                // parses back.
                setProperty("user.sex", String.valueOf(user.getSex()));
                setProperty("user.userGold", String.valueOf(user.getUserGold()));
                setProperty("user.attentionAskCount", String.valueOf(user.getAttentionAskCount()));
                setProperty("user.dynamicCount", String.valueOf(user.getDynamicCount()));
                setProperty("user.myReply", String.valueOf(user.getMyReply()));
                setProperty("user.fansCount", String.valueOf(user.getFansCount()));
                setProperty("user.followerCount", String.valueOf(user.getFollowerCount()));
                setProperty("user.Shop_enter_status", String.valueOf(user.getShop_enter_status()));
                setProperty("user.newAccount", String.valueOf(user.isNewAccount()));
                setProperty("user.publish_count", String.valueOf(user.getPublish_count()));
                setProperty("user.saled_count", String.valueOf(user.getSaled_count()));
                setProperty("user.buyed_count", String.valueOf(user.getBuyed_count()));
                setProperty("user.planId", String.valueOf(user.getPlanId()));
                setProperty("user.is_phd", String.valueOf(user.isIs_phd()));
                setProperty("user.is_wechat_or_qq", String.valueOf(user.getIs_wechat_or_qq()));

            }
        });
    }


    /**
     * Writes every key saveUser does plus uid, isVip, isCertifiedTeacher, isAssistant,
     * wait_comment_count, major_name and college_name, using the same non-empty rule for text
     * fields. Ignores a null user.
     */
    public void updateUser(final User user) {
        if (user == null) return;
        mergeProperties(new Properties() {
            {
                // The text values are read up front but only added after the always-written
                // fields, under the same non-empty checks.
                String name = user.getNick_name();
                String avatar = user.getAvatar();
                String mobile = user.getMobile();
                String birthday = user.getBirthday();
                String levels = user.getLevels();
                String token = user.getCybevel_token();
                String appKey = user.getAppKey();
                String planName = user.getPlanName();
                setProperty("user.sex", String.valueOf(user.getSex()));
                // uid is written only here and is what getUser turns back into the user id.
                setProperty("user.uid", String.valueOf(user.getId()));
                setProperty("user.userGold", String.valueOf(user.getUserGold()));
                setProperty("user.isVip", String.valueOf(user.getIsVip()));
                setProperty("user.isCertifiedTeacher", String.valueOf(user.getIsCertifiedTeacher()));
                setProperty("user.isAssistant", String.valueOf(user.getIsAssistant()));
                setProperty("user.attentionAskCount", String.valueOf(user.getAttentionAskCount()));
                setProperty("user.dynamicCount", String.valueOf(user.getDynamicCount()));
                setProperty("user.myReply", String.valueOf(user.getMyReply()));
                setProperty("user.fansCount", String.valueOf(user.getFansCount()));
                setProperty("user.followerCount", String.valueOf(user.getFollowerCount()));
                setProperty("user.Shop_enter_status", String.valueOf(user.getShop_enter_status()));
                setProperty("user.wait_comment_count", String.valueOf(user.getWait_comment_count()));
                setProperty("user.publish_count", String.valueOf(user.getPublish_count()));
                setProperty("user.saled_count", String.valueOf(user.getSaled_count()));
                setProperty("user.buyed_count", String.valueOf(user.getBuyed_count()));
                setProperty("user.planId", String.valueOf(user.getPlanId()));
                setProperty("user.is_phd", String.valueOf(user.isIs_phd()));
                setProperty("user.is_wechat_or_qq", String.valueOf(user.getIs_wechat_or_qq()));
                setProperty("user.major_name", String.valueOf(user.getMajor_name()));
                setProperty("user.newAccount", String.valueOf(user.isNewAccount()));
                setProperty("user.college_name", String.valueOf(user.getCollege_name()));
                // Each text field enters the set only when non-empty; the mobile key again falls
                // back to an empty string.
                if (!StringUtils2.isEmpty(name))
                    setProperty("user.name", name);
                if (!StringUtils2.isEmpty(avatar))
                    setProperty("user.avatar", avatar);
                if (!StringUtils2.isEmpty(mobile))
                    setProperty("user.mobiel", mobile);
                else {
                    setProperty("user.mobiel", "");
                }
                if (!StringUtils2.isEmpty(birthday)) {
                    setProperty("user.birthday", birthday);
                }
                if (!StringUtils2.isEmpty(levels)) {
                    setProperty("user.levels", levels);
                }
                if (!StringUtils2.isEmpty(token)) {
                    setProperty("user.cybevel_token", token);
                }
                if (!StringUtils2.isEmpty(appKey)) {
                    setProperty("user.Appkey", appKey);
                }
                if (!StringUtils2.isEmpty(planName)) {
                    setProperty("user.planName", planName);
                }
            }
        });

    }

    /**
     * The two SpUtils entries are kept apart from the ConfigStore keys and are blanked here as
     * well. Keys missing from the list below survive this call, such as user.is_phd,
     * user.newAccount, user.is_wechat_or_qq and the publish, saled and buyed counts.
     */
    public void clearUser() {
        // The SpUtils entries are blanked to an empty string rather than removed.
        SpUtils.putString(
                BaseApplication.getInstance(), "college_name", "");
        SpUtils.putString(
                BaseApplication.getInstance(), "majorName", "");
        // user.pwd, which getUser decrypts into the password, is removed here too.
        removeProperties(
                "user.uid",
                "user.name",
                "user.sex",
                "user.birthday",
                "user.pwd",
                "user.mobiel",
                "user.avatar",
                "user.userGold",
                "user.isVip",
                "user.isCertifiedTeacher",
                "user.isAssistant",
                "user.levels",
                "user.attentionAskCount",
                "user.dynamicCount",
                "user.myReply",
                "user.fansCount",
                "user.followerCount",
                "user.Appkey",
                "user.cybevel_token",
                "user.Shop_enter_status",
                "user.planName",
                "user.planId",
                "user.wait_comment_count",
                "user.major_name",
                "user.college_name");
    }


    /**
     * Always returns a new User, never null. A key that is missing or empty leaves that field at
     * the User default, except the id, which is set to 0, and the mobile, which is set to "".
     */
    public User getUser() {
        User user = new User();
        String uid = getProperty("user.uid");
        // For example, a stored "42" gives id 42, while a missing or empty entry gives 0 without
        // calling parseInt.
        user.setId(!StringUtils2.isEmpty(uid) ?
                StringUtils2.parseInt(uid, 0) : 0);
        String name = getProperty("user.name");
        if (!StringUtils2.isEmpty(name))
            user.setNick_name(name);
        String pwd = getProperty("user.pwd");
        // The password entry is stored encrypted; it is decrypted with CipherUtil and set only
        // when the result is non-empty.
        if (!StringUtils2.isEmpty(pwd)) {
            String password = CipherUtil.decrypt("YOUR_PASSWORD_KEY", pwd);

            if (!StringUtils2.isEmpty(password))
                user.setPassword(password);
        }
        String token = getProperty("user.cybevel_token");
        if (!StringUtils2.isEmpty(token)) {
            user.setCybevel_token(token);
        }
        String mobile = getProperty("user.mobiel");
        if (!StringUtils2.isEmpty(mobile))
            user.setMobile(mobile);
        else {
            user.setMobile("");
        }
        String avatar = getProperty("user.avatar");
        if (!StringUtils2.isEmpty(avatar))
            user.setAvatar(avatar);

        // isVip and the other flag fields are stored as int text and parsed with 0 as the
        // fallback.
        String isVip = getProperty("user.isVip");
        if (!StringUtils2.isEmpty(isVip)) {
            user.setIsVip(StringUtils2.parseInt(isVip, 0));
        }
        String isWechatOrQq = getProperty("user.is_wechat_or_qq");
        if (!StringUtils2.isEmpty(isWechatOrQq)) {
            user.setIs_wechat_or_qq(StringUtils2.parseInt(isWechatOrQq, 0));
        }
        // The boolean fields come back from the "true" or "false" text the save methods write,
        // with false as the fallback.
        String is_phd = getProperty("user.is_phd");
        if (!StringUtils2.isEmpty(is_phd)) {
            user.setIs_phd(StringUtils2.parseBoolean(is_phd,false));
        }
        String isNewAccount = getProperty("user.newAccount");
        if (!StringUtils2.isEmpty(isNewAccount)) {
            user.setNewAccount(StringUtils2.parseBoolean(isNewAccount,false));
        }
        String isAssistant = getProperty("user.isAssistant");
        if (!StringUtils2.isEmpty(isAssistant)) {
            user.setIsAssistant(StringUtils2.parseInt(isAssistant, 0));
        }
        String isCertified = getProperty("user.isCertifiedTeacher");
        if (!StringUtils2.isEmpty(isCertified)) {
            user.setIsCertifiedTeacher(StringUtils2.parseInt(isCertified, 0));
        }
        // The gold and several count fields go through toInt instead of parseInt with a fallback.
        String goldCount = getProperty("user.userGold");
        if (!StringUtils2.isEmpty(goldCount)) {
            user.setUserGold(StringUtils2.toInt(goldCount));
        }
        String levels = getProperty("user.levels");
        if (!StringUtils2.isEmpty(levels)) {
            user.setLevels(levels);
        }
        String sex = getProperty("user.sex");
        if (!StringUtils2.isEmpty(sex)) {
            user.setSex(StringUtils2.parseInt(sex, 0));
        }
        String birthday = getProperty("user.birthday");
        if (!StringUtils2.isEmpty(birthday)) {
            user.setBirthday(birthday);
        }
        // wait_comment_count is written only by updateUser, so after saveUser alone it stays at
        // the User default.
        String waitCommentCount = getProperty("user.wait_comment_count");
        if (!StringUtils2.isEmpty(waitCommentCount)) {
            user.setWait_comment_count(StringUtils2.toInt(waitCommentCount));
        }
        String attentionAskCount = getProperty("user.attentionAskCount");
        if (!StringUtils2.isEmpty(attentionAskCount)) {
            user.setAttentionAskCount(StringUtils2.parseInt(attentionAskCount, 0));
        }
        String dynamicCount = getProperty("user.dynamicCount");
        if (!StringUtils2.isEmpty(dynamicCount)) {
            user.setDynamicCount(StringUtils2.parseInt(dynamicCount, 0));
        }
        String myReply = getProperty("user.myReply");
        if (!StringUtils2.isEmpty(myReply)) {
            user.setMyReply(StringUtils2.parseInt(myReply, 0));
        }
        String fansCount = getProperty("user.fansCount");
        if (!StringUtils2.isEmpty(fansCount)) {
            user.setFansCount(StringUtils2.parseInt(fansCount, 0));
        }
        String attentionCount = getProperty("user.followerCount");
        if (!StringUtils2.isEmpty(attentionCount)) {
            user.setFollowerCount(StringUtils2.parseInt(attentionCount, 0));
        }
        String appkey= getProperty("user.Appkey");
        if (!StringUtils2.isEmpty(appkey)) {
            user.setAppKey(appkey);
        }
        String shopStatus= getProperty("user.Shop_enter_status");
        if (!StringUtils2.isEmpty(shopStatus)) {
            user.setShop_enter_status(StringUtils2.toInt(shopStatus));
        }
        String publish_count= getProperty("user.publish_count");
        if (!StringUtils2.isEmpty(publish_count)) {
            user.setPublish_count(StringUtils2.toInt(publish_count));
        }
        String saled_count= getProperty("user.saled_count");
        if (!StringUtils2.isEmpty(saled_count)) {
            user.setSaled_count(StringUtils2.toInt(saled_count));
        }
        String buyed_count= getProperty("user.buyed_count");
        if (!StringUtils2.isEmpty(buyed_count)) {
            user.setBuyed_count(StringUtils2.toInt(buyed_count));
        }
        String planName= getProperty("user.planName");
        if (!StringUtils2.isEmpty(planName)) {
            user.setPlanName(planName);
        }
        String planId= getProperty("user.planId");
        if (!StringUtils2.isEmpty(planId)) {
            user.setPlanId(StringUtils2.toInt(planId));
        }
        // major_name and college_name are written only by updateUser.
        String major_name= getProperty("user.major_name");
        if (!StringUtils2.isEmpty(major_name)) {
            user.setMajor_name(major_name);
        }
        String college_name= getProperty("user.college_name");
        if (!StringUtils2.isEmpty(college_name)) {
            user.setCollege_name(college_name);
        }
        return user;
    }

    /**
     * Each helper fetches ConfigStore with the application instance on every call and keeps no
     * reference of its own.
     */
    public String getProperty(String key) {
        return ConfigStore.getInstance(BaseApplication.getInstance()).getProperty(key);
    }

    public void mergeProperties(Properties p) {
        ConfigStore.getInstance(BaseApplication.getInstance()).mergeProperties(p);
    }

    /**
     * The varargs keys are passed to ConfigStore as one array.
     */
    public void removeProperties(String... key) {
        ConfigStore.getInstance(BaseApplication.getInstance()).removeProperties(key);
    }

}
