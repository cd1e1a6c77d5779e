/*
 * Lets the user post a new question to the Q&A community or edit an existing one, picking between
 * the two by whether an AskInfoData extra was passed in. onCreate reads that extra, builds the
 * models and the photo dialog, starts a fetch of the user's coin balance into userGold, and fills
 * the views. The submit tap checks, in order, that the user is logged in, has a bound mobile, and
 * has enough coins for the chosen reward. An edit goes straight to a Volley POST. A new question
 * first uploads the picked image, stores its URL, then calls dynamicModel.addAsk, whose success
 * callback reaches the Handler one second later. A "FINISH" broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, so both must stay paired.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ContentFormBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.DeliverExamPointAddAnswer;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AddMsgEvent;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.EditQuestionSuccessEvent;
import com.cybevel.cloudinstitute.model.DynamicModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.AccountUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.StatisticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.ContainsEmojiEditText;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddQuestionActivity extends DataBindingBaseActivity<ContentFormBaseBinding>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DynamicModel.AddQuestionAddAskListener, UploadImgModel.UploadImgListener, UserInfoModel.GetUserInfoListener {
    /**
     * Coin balance from the last successful user-info fetch; it stays 0 until one arrives, so
     * before then any reward above 0 fails the balance check.
     */
    private int userGold;
    /**
     * 问题类型：
     * 0知识答疑
     * 1考试咨询
     * 2兴趣爱好
     * 3乱七八糟
     */
    private int questionTypeIndex = 0;
    /**
     * Display label kept alongside questionTypeIndex and sent with AddMsgEvent; it stays null when
     * editing a question whose type is outside 0 to 3.
     */
    String questionType;
    private ContainsEmojiEditText contentEdit;
    private TextView submitView;
    private TextView titleView;
    private TextView goldsView;
    private ImageView backView;
    private RadioButton answerRadio;
    private RadioButton examRadio;
    private RadioButton interestRadio;
    private RadioButton otherRadio;

    private CheckBox rewardBox0;
    private CheckBox rewardBox1;
    private CheckBox rewardBox2;
    private CheckBox rewardBox3;
    private CheckBox rewardBox4;
    private CheckBox rewardBox5;

    /**
     * Question being edited, read from the intent; null means a new question, and initViews and
     * submit both branch on this.
     */
    private AskInfoData askInfo;
    /**
     * Server URL returned by the image upload; empty means no image, and submitQuestion treats
     * empty content plus an empty URL as nothing to send.
     */
    private String uploadedImgUrl = "";
    /**
     * Image picked through PictureSelector; while non-null it alone is enough to enable the submit
     * button.
     */
    private LocalMedia selectedMedia;

    private UploadImgModel uploadImgModel;
    private DynamicModel dynamicModel;
    private UserInfoModel userInfoModel;

    /**
     * Reward chosen from the check boxes; 0 means no reward, which always passes the balance check
     * since userGold is never below 0 here.
     */
    private int rewardCoins;
    /**
     * Reward boxes in the order of the position passed to onRewardSelected, so index i here must
     * match the id mapped to i in onClick.
     */
    private ArrayList<CheckBox> rewardBoxes = new ArrayList<>();
    private QuickOptionDialog optionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ask;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: askInfo must be loaded before initViews branches on it, and the
        // models must exist before loadUserInfo uses userInfoModel.
        super.onCreate(savedInstanceState);
        loadAskInfo();
        initOptionDialog();
        initModels();
        loadUserInfo();
        initViews();
        // Lets a "FINISH" broadcast close this screen; the handler sends one after a successful
        // post, which this receiver also gets.
        registerFinishReceiver();
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter("FINISH");
        registerReceiver(finishReceiver, filter);
    }

    private void loadAskInfo() {
        askInfo = (AskInfoData) getIntent().getSerializableExtra("AskInfoData");
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog(AddQuestionActivity.this);
        optionDialog.initCameraAndPhoto(this, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the coin balance after the user comes back from another screen, such as the
        // recharge screen opened from the low-coin dialog.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name so the
        // analytics service can time the visit.
        MobclickAgent.onPageStart("问答社区提问");
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答社区提问");
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    private void initModels() {
        uploadImgModel = new UploadImgModel(this);
        dynamicModel = new DynamicModel(this);
        userInfoModel = new UserInfoModel(this);
    }

    private void initViews() {
        rewardBox0 = (CheckBox) findViewById(R.id.checkReward0);
        rewardBox1 = (CheckBox) findViewById(R.id.checkReward1);
        rewardBox2 = (CheckBox) findViewById(R.id.checkReward2);
        rewardBox3 = (CheckBox) findViewById(R.id.checkReward3);
        rewardBox4 = (CheckBox) findViewById(R.id.checkReward4);
        rewardBox5 = (CheckBox) findViewById(R.id.checkReward5);
        rewardBoxes.add(rewardBox0);
        rewardBoxes.add(rewardBox1);
        rewardBoxes.add(rewardBox2);
        rewardBoxes.add(rewardBox3);
        rewardBoxes.add(rewardBox4);
        rewardBoxes.add(rewardBox5);

        goldsView = (TextView) findViewById(R.id.tv_addask_golds_value);
        contentEdit = (ContainsEmojiEditText) findViewById(R.id.et_tab11_lsv);
        submitView = (TextView) findViewById(R.id.iv_singup);
        titleView = (TextView) findViewById(R.id.tv_title);
        submitView.setText("发表");
        backView = (ImageView) findViewById(R.id.zhuce1_back);
        answerRadio = (RadioButton) findViewById(R.id.rb_answer);
        examRadio = (RadioButton) findViewById(R.id.rb_exam);
        interestRadio = (RadioButton) findViewById(R.id.rb_interest);
        otherRadio = (RadioButton) findViewById(R.id.rb_other);

        // In edit mode the upload area is hidden, so only text and type can change; the saved type
        // number selects the matching radio button and label.
        if (askInfo != null) {
            titleView.setText("编辑问题");
            contentEdit.setText(askInfo.getContent());
            binding.headerInclude.uploadLayout.setVisibility(View.GONE);
            switch (askInfo.getType()) {
                case 0:
                    answerRadio.setChecked(true);
                    questionTypeIndex = 0;
                    questionType = "知识答疑";
                    break;
                case 1:
                    examRadio.setChecked(true);
                    questionTypeIndex = 1;
                    questionType = "考试咨询";
                    break;
                case 2:
                    interestRadio.setChecked(true);
                    questionTypeIndex = 2;
                    questionType = "兴趣爱好";
                    break;
                case 3:
                    otherRadio.setChecked(true);
                    questionTypeIndex = 3;
                    questionType = "乱七八糟";
                    break;
                // A type outside 0 to 3 checks no radio and keeps the index at 0 with a null
                // label.
                default:
                    break;
            }
        } else {
            answerRadio.setChecked(true);
            questionTypeIndex = 0;
            questionType = "知识答疑";
            binding.headerInclude.uploadLayout.setVisibility(View.VISIBLE);
            titleView.setTextColor(Color.BLACK);
            titleView.setText("不懂就要问");
        }

        // Re-evaluates the submit button on every text change, so it is enabled as soon as the
        // text or an image makes the post non-empty.
        binding.contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });

        bindListeners();
        // Runs once at start so an edit that is loaded with content begins enabled, and an empty
        // new question begins disabled.
        updateSubmitState();
    }

    /**
     * Disabling works by making the view unclickable and greying its text, not by setEnabled, so
     * the click listener stays attached but gets no taps.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitView.setClickable(true);
            submitView.setTextColor(UiUtils.getColor(R.color.black));
        } else {
            submitView.setClickable(false);
            submitView.setTextColor(UiUtils.getColor(R.color.gray));
        }
    }

    private void updateSubmitState() {
        // Trimmed, so whitespace-only text counts as empty; in that case the button is enabled
        // only if an image is selected.
        String content = binding.contentEditText.getText().toString().trim();
        if (!StringUtils2.isEmpty(content)) {
            setSubmitEnabled(true);
        } else {
            if (selectedMedia != null) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }

    }

    private void bindListeners() {
        answerRadio.setOnCheckedChangeListener(this);
        examRadio.setOnCheckedChangeListener(this);
        interestRadio.setOnCheckedChangeListener(this);
        otherRadio.setOnCheckedChangeListener(this);
        binding.headerInclude.addImageView.setOnClickListener(this);
        binding.headerInclude.deleteImageView.setOnClickListener(this);
        backView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        binding.checkBoxFirst.setOnClickListener(this);
        binding.checkBoxSecond.setOnClickListener(this);
        binding.checkBoxThird.setOnClickListener(this);
        binding.checkBoxFourth.setOnClickListener(this);
        binding.checkBoxFifth.setOnClickListener(this);
        binding.checkBoxSixth.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled here; the recharge screen started with request code 1 is
        // ignored, and the balance is refreshed through onRestart instead.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            // Only the first picked item is used; an empty list keeps any earlier selection.
            if (list != null && list.size() > 0) {
                selectedMedia = list.get(0);
            }
            if (selectedMedia != null) {
                String path = selectedMedia.getCompressPath();
                // A path that StringUtils2.isLocalApiUrl accepts is prefixed with
                // ApiEndpoints.baseUrl before loading, so the loader gets a full URL.
                if (StringUtils2.isLocalApiUrl(path)) {
                    path = ApiEndpoints.baseUrl + path;
                }
                ImageLoader.loadWithDefaultPlaceholder(AddQuestionActivity.this, path, binding.headerInclude.addImageView);
            }
            binding.headerInclude.addHintText.setVisibility(View.GONE);
            binding.headerInclude.deleteImageView.setVisibility(View.VISIBLE);
            updateSubmitState();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.img_dynamic_upload:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_addimage_click");
                optionDialog.show();
                break;
            // Clears both the picked file and any uploaded URL, then restores the add icon and
            // hint, so the next submit sends no image.
            case R.id.del_img:
                binding.headerInclude.addImageView.setImageResource(R.drawable.icon_add);
                binding.headerInclude.deleteImageView.setVisibility(View.GONE);
                uploadedImgUrl = "";
                selectedMedia = null;
                binding.headerInclude.addHintText.setVisibility(View.VISIBLE);
                updateSubmitState();
                break;
            case R.id.iv_singup:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Publish_click");
                submit();
                break;
            // Each reward box logs the same analytics event and passes its position to
            // onRewardSelected.
            case R.id.checkReward0:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(0);
                break;
            case R.id.checkReward1:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(1);
                break;
            case R.id.checkReward2:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(2);
                break;
            case R.id.checkReward3:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(3);
                break;
            case R.id.checkReward4:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(4);
                break;
            case R.id.checkReward5:
                AnalyticsTracker.onClickEvent("bkt_community_Postaquestion_Reward_click");
                onRewardSelected(5);
                break;
            default:
                break;
        }
    }

    private void reportSubmitEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("click-submit", "点击提问提交按钮");
        MobclickAgent.onEvent(this, "event_selected_subimt_button", map);
    }

    private void submit() {
        // Logged before any check, so taps by logged-out users or users without a bound mobile are
        // counted too.
        reportSubmitEvent();

        BaseApplication application = BaseApplication.getInstance();
        if (application.isLoggedIn()) {
            // Gates run in order: login, bound mobile, then the balance against rewardCoins; each
            // failure sends the user to a fix-up screen or dialog instead of submitting.
            if (UserInfoModel.isBindedMobile()) {
                if (askInfo != null) {
                    if (userGold >= rewardCoins) {
                        // The request is only queued here; the wait dialog shown next is hidden by
                        // the response or error callback.
                        submitEditRequest();
                        showWaitDialog();
                    } else {
                        showLessCoinDialog();
                    }
                } else {
                    if (userGold >= rewardCoins) {
                        // Passes null when no image was picked, which skips the upload and submits
                        // text only.
                        uploadMediaAndAsk(selectedMedia);
                    } else {
                        showLessCoinDialog();
                    }
                }
            } else {
                AccountUtils.toBindMobile(activity);
            }
        } else {
            AccountUtils.toLogin(activity);
        }
    }

    private void uploadMediaAndAsk(LocalMedia media) {
        if (media != null) {
            // This dialog is hidden in uploadImgSuccess or uploadImgFailure; on success
            // submitQuestion shows a fresh one for the ask request.
            showWaitDialog("正在提交...");
            File file = UploadImgModel.createImgFile(media);
            uploadImgModel.uploadImg(file, this);
        } else {
            submitQuestion();
        }
    }

    /**
     * Shows the current balance; recharge opens the recharge screen with startActivity, and the
     * new balance is read again in onRestart when the user returns.
     */
    private void showLessCoinDialog() {
        LessStudyCoinDialog dialog = new LessStudyCoinDialog(this, userGold);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRechargeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtil.onEvent(AddQuestionActivity.this, "recharge_amount", "recharge_amount", "悬赏充值");
                Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoinActivity.class);
                AddQuestionActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void submitEditRequest() {
        int uid = BaseApplication.getInstance().getUserId();
        RequestQueue requestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        // Sends uid, the edited question's id, the untrimmed text and a fixed type of "0";
        // rewardCoins is not part of this request.
        params.put("uid", String.valueOf(uid));
        params.put("askId", String.valueOf(askInfo.getId()));
        params.put("content", contentEdit.getText().toString());
        params.put("type", String.valueOf(0));

        // Only a response code of 1 is acted on. It closes the wait dialog, posts
        // EditQuestionSuccessEvent and finishes. Any other code, or a network error, closes the
        // wait dialog and shows an error.
        GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.editAsk, Base.class, params, new Response.Listener<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response.getCode() == 1) {
                    hideWaitDialog();
                    ToastUtil.show(activity, "编辑成功！", response);
                    EventBus.getDefault().post(new EditQuestionSuccessEvent());
                    finish();
                } else {
                    hideWaitDialog();
                    ToastUtil.show(activity, getResources().getString(R.string.error_network_request));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideWaitDialog();
                ToastUtil.show(activity, getResources().getString(R.string.error_network_request));
            }
        });

        // Both callbacks touch the activity's views and dialogs, so the request runs under
        // HttpRetryPolicy and its result drives the wait dialog and the finish.
        request.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(request);
    }

    private void submitQuestion() {
        String content = contentEdit.getText().toString();
        // Sends when either text or an uploaded image URL is present; with neither, nothing
        // happens and no dialog is shown. The text is not trimmed here.
        if (!StringUtils2.isEmpty(content) || !StringUtils2.isEmpty(uploadedImgUrl)) {
            showWaitDialog("正在提交...");
            // The reward goes with the question, so rewardCoins must already have passed the
            // balance check in submit.
            DeliverExamPointAddAnswer addAnswer = DeliverExamPointAddAnswer.createDeliverExamPointAddAnsweer(content, "0", rewardCoins, uploadedImgUrl);
            dynamicModel.addAsk(addAnswer, this);
        }
    }

    public void reportPublishSuccess() {
        // Logs the reward amount as a string, for example "10" for a ten-coin reward, or "0" with
        // no reward.
        StatisticsUtil.onEvent(activity, "action_sucess_putQuestions_answerCommunity", "" + rewardCoins);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button is acted on; the uncheck event from the previous button in
        // the group is ignored.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_answer:
                    questionTypeIndex = 0;
                    questionType = "知识答疑";
                    break;
                case R.id.rb_exam:
                    questionTypeIndex = 1;
                    questionType = "考试咨询";
                    break;
                case R.id.rb_interest:
                    questionTypeIndex = 2;
                    questionType = "兴趣爱好";
                    break;
                case R.id.rb_other:
                    questionTypeIndex = 3;
                    questionType = "乱七八糟";
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Makes the reward boxes act as a single choice. The tapped box sets rewardCoins from its own
     * text, or 0 if the tap unchecked it, and every other box is unchecked and reset to black.
     */
    public void onRewardSelected(int position) {
        CheckBox box;
        int size = rewardBoxes.size();
        for (int i = 0; i < size; i++) {
            box = rewardBoxes.get(i);
            if (i == position) {
                if (box.isChecked()) {
                    // The box label must be a plain integer, or Integer.valueOf throws
                    // NumberFormatException; for example, a checked box reading "10" gives
                    // rewardCoins 10.
                    rewardCoins = Integer.valueOf(box.getText().toString());
                    box.setTextColor(UiUtils.getColor(R.color.shape_text_color));
                } else {
                    rewardCoins = 0;
                    box.setTextColor(UiUtils.getColor(R.color.transparent_black_tip));
                }
                // Warns at selection time; with userGold 5 and a reward of 10 the dialog opens,
                // but rewardCoins keeps 10, and submit checks the balance again.
                if (userGold < rewardCoins&&rewardCoins>0) {
                    LessStudyCoinDialog dialog = new LessStudyCoinDialog(this, userGold);
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRechargeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpUtil.onEvent(AddQuestionActivity.this, "recharge_amount", "recharge_amount", "悬赏充值");
                            Intent intent = new Intent(AddQuestionActivity.this, RechargeGoldCoinActivity.class);
                            // Uses request code 1, which onActivityResult ignores; the new balance
                            // arrives through onRestart.
                            startActivityForResult(intent,1);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } else {
                box.setTextColor(UiUtils.getColor(R.color.black));
                box.setChecked(false);
            }
        }
    }

    public void loadUserInfo() {
        // Asynchronous; userGold and the balance text change only in getUserInfoSuccess, and a
        // failure leaves them unchanged.
        userInfoModel.getUserInfo(0, this);
    }

    @Override
    public void uploadImgSuccess(String filePath, String url) {
        // Hides the upload dialog before submitQuestion, which opens its own dialog for the ask
        // request.
        hideWaitDialog();
        uploadedImgUrl = url;
        submitQuestion();
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        String errorString = getResources().getString(R.string.error_network_request);
        ToastUtil.show(activity, errorString);
    }

    /**
     * Hands the result to the handler after a 1000 ms delay instead of acting at once; the wait
     * dialog stays up until then.
     */
    @Override
    public void addQuestionAddAskSuccess(Base base) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = base;
        handler.sendMessageDelayed(message, 1000);
    }

    @Override
    public void addQuestionAddAskFailure() {
        hideWaitDialog();
        String errorString = getResources().getString(R.string.error_network_request);
        ToastUtil.show(activity, errorString);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Sets the balance that the submit and reward checks compare against, and shows it in the
        // header.
        userGold = userInfo.getUser().getUserGold();
        goldsView.setText("余额: " + userGold + "学金币");
    }

    @Override
    public void getUserInfoFailure() {
    }

    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Base base = (Base) msg.obj;
                hideWaitDialog();
                // The "ADD_QUESTION" and "FINISH" broadcasts and the success report are sent
                // whatever the response code; only the toast and AddMsgEvent need code 1.
                Intent intent = new Intent("ADD_QUESTION");
                AddQuestionActivity.this.sendBroadcast(intent);
                Intent finishIntent = new Intent("FINISH");
                // The "FINISH" broadcast also reaches this activity's own finishReceiver, so
                // finish may be called twice; this is harmless for an Activity.
                AddQuestionActivity.this.sendBroadcast(finishIntent);
                reportPublishSuccess();
                if (base.getCode() == 1) {
                    ToastUtil.show(activity, "提问成功！", base);
                    EventBus.getDefault().post(new AddMsgEvent(questionTypeIndex, questionType));
                }
                hideWaitDialog();
                // Posted for every response, carrying the Base so listeners can check its code
                // themselves.
                EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(1, base));
                finish();
            }
        }
    };

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only matches "FINISH", so this check always passes for broadcasts
            // delivered through it.
            if (intent.getAction().equals("FINISH")) {
                finish();
            }
        }
    };

}
