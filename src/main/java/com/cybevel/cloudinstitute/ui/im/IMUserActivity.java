/*
 * Profile screen for an IM user, given by the "uid" intent extra, with a switch to add or remove
 * that user from the blacklist. Name and avatar are filled first from the locally queried TIM
 * profile. The personalHomepage request and a nested kefu fetch then overwrite them through
 * bindUserInfo. The blacklist is read separately to set the switch, and the switch's touch
 * listener sends add or delete requests, turning the switch back if a request fails. Viewing your
 * own uid hides the blacklist row, and any result with request code 10000 closes the screen.
 */
package com.cybevel.cloudinstitute.ui.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ActivityImUserBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.data.im.KefuBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class IMUserActivity extends DataBindingBaseActivity<ActivityImUserBinding> {

    /**
     * The uid with ImManager's env suffix appended, and it is the id used for every TIM call here;
     * analytics gets it with the suffix stripped again.
     */
    private String imIdentifier;
    /**
     * Set only when getBlackList returns a non-empty list, so a null or empty list leaves it
     * false.
     */
    private boolean blackListLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String uid = getIntent().getStringExtra("uid");
        imIdentifier = uid + ImManager.getEnvSuffix();

        // When a profile comes back, an empty nickname falls back to the identifier, and both name
        // and avatar may later be replaced by bindUserInfo.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(imIdentifier);
        if (null != profile) {
            String name = profile.getNickName();
            name = TextUtils.isEmpty(name) ? profile.getIdentifier() : name;
            binding.tvNickname.setText(name);
            ImageLoader.loadWithPlaceholder(activity, profile.getFaceUrl(), binding.ivAvatar);
        }

        boolean logined = BaseApplication.getInstance().isLoggedIn();
        // The user id is compared as a string, so id 42 matches uid "42" and the row and its
        // divider are hidden, leaving no way to block yourself.
        if (logined && String.valueOf(BaseApplication.getInstance().getUserId()).equals(uid)) {
            binding.layoutBlackList.setVisibility(View.GONE);
            binding.lineBlackList.setVisibility(View.GONE);
        }

        // Hidden again in the homepage request's onAfter.
        showWaitDialog();
        HttpParamsMap params = new HttpParamsMap();
        // "uid" is the profile being viewed and "suid" is the viewer.
        params.put("uid", String.valueOf(uid));
        params.put("suid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("pageSize", String.valueOf(1));
        params.put("yidian", "1");
        params.put("vtype", String.valueOf(1));
        HttpUtil.post(ApiEndpoints.personalHomepage, params, new HttpUtil.HttpCallback<UserHomeData>() {
            @Override
            public void onResponse(UserHomeData userHomeData) {
                handleUserHome(userHomeData);
            }

            public void handleUserHome(UserHomeData userHomeData) {
                // On null data or any code other than 1, the kefu fetch and bindUserInfo are
                // skipped, and the values from the TIM profile stay on screen.
                if (null == userHomeData || userHomeData.getCode() != 1) {
                    return;
                }

                // Nested so that bindUserInfo runs only after the homepage data exists, and it
                // reads ImManager.kefuInfo in onAfter instead of using the response parameter.
                ImManager.fetchKefuInfo(new HttpUtil.HttpCallback<KefuBean>() {
                    @Override
                    public void onResponse(KefuBean kefuBean) {
                        onKefuLoaded(kefuBean);
                    }

                    public void onKefuLoaded(KefuBean kefuBean) {
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        bindUserInfo(userHomeData, ImManager.kefuInfo);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });


        binding.layoutUserHome.setOnClickListener(v -> {
            try {
                // A uid that is not numeric only prints the stack trace, and no screen opens.
                int userId = Integer.parseInt(uid);
                UserHomeActivity.start(activity, userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                applyBlackList(timFriends);
            }

            public void applyBlackList(List<TIMFriend> timFriends) {
                // Returns before touching the switch, so it keeps its initial checked state.
                if(null == timFriends || timFriends.size() <= 0) {
                    return;
                }
                boolean blocked = false;
                for (TIMFriend friend : timFriends) {
                    // Identifiers are compared to imIdentifier, which includes the suffix, and the
                    // scan stops at the first match.
                    if (TextUtils.equals(friend.getIdentifier(), imIdentifier)) {
                        blocked = true;
                        break;
                    }
                }
                blackListLoaded = true;
                binding.switchBlackList.setChecked(blocked);
            }

            @Override
            public void onError(int i, String s) {
                // Installs the same listener that the call below already set, and since
                // setOnTouchListener replaces the previous listener, only one stays active.
                setupBlockToggle();
            }
        });

        setupBlockToggle();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupBlockToggle() {
        binding.switchBlackList.setOnTouchListener((v, event) -> {
            // The listener runs before the switch handles the touch, so on ACTION_UP isChecked
            // still holds the state before the toggle: unchecked means the user is blocking,
            // checked means unblocking.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (false == binding.switchBlackList.isChecked()) {
                    // toBlack
                    addToBlackList();
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_setup_no_click", ImManager.stripEnvSuffix(imIdentifier));
                } else{
                    removeFromBlackList();
                    XiaoxiAnalytics.recordXiaoxiEvent("mine_notify_latter_tab_chat_setup_yes_click", ImManager.stripEnvSuffix(imIdentifier));
                }
            }
            // Returning false lets the switch process the event and flip itself, which is the
            // optimistic state that the error callbacks undo.
            return false;
        });
    }

    private void addToBlackList() {
        List<String> identifierList = new ArrayList<>();
        identifierList.add(imIdentifier);
        TIMFriendshipManager.getInstance().addBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                onBlackListAdded(timFriendResults);
            }

            public void onBlackListAdded(List<TIMFriendResult> timFriendResults) {
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.logVerbose(
                        "TIMFriendshipManager i:" + i + "" + s);
                // The add failed, so the switch goes back to unchecked, while success leaves the
                // switch as it already shows.
                binding.switchBlackList.setChecked(false);
            }
        });
    }

    private void removeFromBlackList() {
        List<String> identifierList = new ArrayList<>();
        identifierList.add(imIdentifier);
        TIMFriendshipManager.getInstance().deleteBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                onBlackListRemoved(timFriendResults);
            }

            public void onBlackListRemoved(List<TIMFriendResult> timFriendResults) {
            }

            @Override
            public void onError(int i, String s) {
                // The delete failed, so the switch goes back to checked.
                binding.switchBlackList.setChecked(true);
            }

        });
    }

    private void bindUserInfo(UserHomeData userHomeData, KefuBean kefu) {
        User user = userHomeData.getUser();
        int userId;
        // These defaults only take effect when user is null, and in that case no badge code runs
        // and only the major line and avatar are handled.
        boolean isTeacher = true;
        boolean isAssistant = true;
        String levels = "";
        int isVip = 0;
        String major = "";
        String college = "";
        String secondCategory = "";
        boolean isKefu = false;

        if (null != user) {
            userId = user.getId();
            isTeacher = user.getIsCertifiedTeacher() == 1;
            isAssistant = user.getIsAssistant() == 1;
            isVip = user.getMember();
            levels = user.getLevels();

            // 用户名
            String name = user.getNick_name();
            binding.tvNickname.setText(name);

            // Kefu only when kefu info exists and its user id equals this user's id.
            isKefu = null != kefu && userId == kefu.getData().getUserId();
            // The badges follow one of three paths: kefu gets only the kefu icon, the viewer's own
            // profile shows every badge that applies, and anyone else shows one role in the order
            // teacher, assistant, member, plain.
            if (isKefu) {
                binding.ivLevel.setVisibility(View.VISIBLE);
                binding.ivLevel.setImageResource(R.drawable.chat_icon_kefu);
            } else if (BaseApplication.getInstance().getUserId() == userId) {
                binding.ivLevel.setVisibility(View.VISIBLE);
                // isVip 2 and 1 pick a drawable, while any other positive value still shows
                // ivMember with whatever drawable it already holds.
                if (isVip > 0) {
                    if (isVip == 2) {
                        //超级会员
                        binding.ivMember.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));
                    } else if (isVip == 1) {
                        //研训会员
                        binding.ivMember.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
                    }
                    binding.ivMember.setVisibility(View.VISIBLE);
                } else {
                    binding.ivMember.setVisibility(View.GONE);
                }
                if (isTeacher) {
                    binding.teacherTag.setVisibility(View.VISIBLE);
                }
                if (isAssistant) {
                    binding.assistantTag.setVisibility(View.VISIBLE);
                }
            } else {
                // A teacher who is also a member shows only the teacher tag to other viewers.
                if (isTeacher) {
                    binding.ivMember.setVisibility(View.GONE);
                    binding.ivLevel.setVisibility(View.GONE);
                    binding.assistantTag.setVisibility(View.GONE);
                    binding.teacherTag.setVisibility(View.VISIBLE);
                } else if (isAssistant) {
                    binding.ivMember.setVisibility(View.GONE);
                    binding.ivLevel.setVisibility(View.GONE);
                    binding.assistantTag.setVisibility(View.VISIBLE);
                    binding.teacherTag.setVisibility(View.GONE);
                } else if (isVip > 0) {
                    if (isVip == 2) {
                        //超级会员
                        binding.ivMember.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));
                    } else if (isVip == 1) {
                        //研训会员
                        binding.ivMember.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
                    }
                    binding.ivMember.setVisibility(View.VISIBLE);
                    binding.ivLevel.setVisibility(View.VISIBLE);
                    binding.assistantTag.setVisibility(View.GONE);
                } else {
                    binding.tvNickname.setTextColor(UiUtils.getColor(R.color.black));
                    binding.ivMember.setVisibility(View.GONE);
                    binding.ivLevel.setVisibility(View.VISIBLE);
                    binding.assistantTag.setVisibility(View.GONE);
                    binding.teacherTag.setVisibility(View.GONE);
                }
            }

            //学校，专业
            major = user.getMajor_name();
            college = user.getCollege_name();
            secondCategory = user.getSecond_category();
        }

        //专业
        if (TextUtils.isEmpty(major) && TextUtils.isEmpty(college) && TextUtils.isEmpty(secondCategory)) {
            binding.tvMajor.setVisibility(View.GONE);
            binding.tvMajor.setText("");
        } else {
            binding.tvMajor.setVisibility(View.VISIBLE);
            StringBuffer strb = new StringBuffer(20);
            if (!TextUtils.isEmpty(college)) {
                strb.append(college);
                if (!TextUtils.isEmpty(major)) {
                    strb.append(" - ").append(major);
                }
            } else if (!TextUtils.isEmpty(secondCategory)) {
                strb.append("");
                strb.append(secondCategory);
            } else {
                binding.tvMajor.setVisibility(View.GONE);
            }
            binding.tvMajor.setText(strb);
        }

        //根据用户等级显示图标
        if (!isKefu && !StringUtils2.isEmpty(levels)) {
            binding.ivLevel.setImageResource(UserHomeActivity.gradeIcons[Integer.valueOf(levels)]);
            binding.ivLevel.setVisibility(View.VISIBLE);
        }

        //用户头像
        String avatar = null != user ? user.getAvatar() : "";
        if (!StringUtils2.isEmpty(avatar)) {
            // A local API path is prefixed with ApiEndpoints.baseUrl before loading, and an empty
            // avatar keeps the image from the TIM profile.
            if (StringUtils2.isLocalApiUrl(avatar)) {
                avatar = ApiEndpoints.baseUrl + avatar;
            }
            ImageLoader.loadWithPlaceholder(this, avatar, binding.ivAvatar);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 closes the screen, and every other result is ignored.
        switch (requestCode) {
            case 10000:
                finish();
                break;
        }
    }
}
