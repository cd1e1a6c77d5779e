/*
 * Lets a user write a question, attach up to three pictures and set an optional gold reward, then
 * submits it. On creation it reads a VIP flag from the intent. It then loads recommendation data,
 * which can overwrite that flag, and then the gold balance that feeds the bottom reward view. On
 * submit, the reward is checked against the balance. Local pictures are uploaded one by one and
 * counted in uploadedImgs; once the count matches the selection they are serialized into imgsJson
 * and the question is posted. EventBus recharge and VIP-payment events re-fetch the balance or
 * recommendation data, and onDestroy cancels the tagged requests.
 */
package com.cybevel.cloudinstitute.ui.activity.askanswer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.ImageSelectAdapter;
import com.cybevel.cloudinstitute.databinding.AskBottomBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.AskBalanceGoldBean;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverAddAsk;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.RecommendAskBean;
import com.cybevel.cloudinstitute.data.UploadArticlePicData;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.event.RefreshRechargeEvent;
import com.cybevel.cloudinstitute.event.vip.VipDetailPaySuccessEvent;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.ImageUploader;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.AddAskCountDialog;
import com.cybevel.cloudinstitute.view.dialog.LessStudyCoinDialog;
import com.cybevel.cloudinstitute.view.expand.AddAskBottomView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DelayTask;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.PictureSelectorUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Model responses for posting and for the balance, and clicks from the bottom reward view, all
 * come back to this activity through the three implemented interfaces.
 */
public class KBAddAskActivity extends DataBindingBaseActivity<AskBottomBinding> implements QuestionAnswerModel.AddAskOnListener,
        QuestionAnswerModel.FindBalanceGoldListener, AddAskBottomView.AddAskBottomOnClickListener {
    /**
     * Cap on attached pictures, shared by the adapter, the add-picture checks and maxPicTip.
     */
    private static int MAX_PIC_COUNT = 3;
    private QuestionAnswerModel questionModel;
    /**
     * 1 for VIP, 0 otherwise. It starts from the intent extra, is replaced by the recommendation
     * response, is sent with the question and picks the analytics key on submit.
     */
    private int isVip = 0;
    private int askType = 0;
    /**
     * Reward set through award() from the bottom view and reset to 0 by onRechargeCancel. A value
     * of 0 or less means no reward, so the balance check passes.
     */
    private int awardGold = 0;
    /**
     * Filled from the balance response. It stays 0 if that request fails, and it is passed to both
     * coin dialogs.
     */
    private int balanceGold = 0;
    /**
     * Visibility flag sent with the question; it starts at 1 and is changed by the bottom view.
     */
    private int isPublic = 1;
    private int vipPayPrice = 0;
    /**
     * Formatted once when the field is initialized, using the cap's value at that moment.
     */
    private String maxPicTip = String.format("最多可添加%d张图片", MAX_PIC_COUNT);
    /**
     * Stays empty until every selected picture has uploaded. submitQuestion sends it, and it also
     * decides whether a question with empty text may still be sent.
     */
    private String imgsJson = "";
    private ImageSelectAdapter picAdapter;
    protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Both the result list and uploadedCount are reset at the start of each uploadImages run, so a
     * retry starts from zero.
     */
    protected ArrayList<ImgDeviler> uploadedImgs = new ArrayList<>();
    private int uploadedCount;
    private int recommendCount;

    /**
     * The flag is stored under the "isVip" key, which readIntentExtras reads back with a default
     * of 0.
     */
    public static Intent createIntent(Context context, int isVip) {
        Intent intent = new Intent(context, KBAddAskActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isVip", isVip);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // The extras are read before loadRecommend, so the server's VIP value can overwrite the
        // intent's value. initModel must also run before loadRecommend, which calls questionModel.
        readIntentExtras();
        initModel();
        loadRecommend();
        // initFont also binds the click listeners, so it must run after the binding exists.
        initFont();
        initPicList();
        initEditor();
    }

    /**
     * Each of the three callbacks calls loadBalanceGold, so the balance is fetched whichever way
     * the recommendation request ends.
     */
    public void loadRecommend() {
        questionModel.hasRecommend(new QuestionAnswerModel.LoadAskIsRecommendListListener() {
            @Override
            public void loadRecommenSuccess(RecommendAskBean recommendAskBean) {
                if (recommendAskBean != null) {
                    if (recommendAskBean.getData() != null) {
                        binding.addAskBottomView.setContentData(recommendAskBean.getData());
                        // The server's boolean replaces the intent value and is later passed to
                        // setVip and to the submitted question.
                        isVip = recommendAskBean.getData().isIsVip() ? 1 : 0;
                    }
                }
                loadBalanceGold();
            }

            @Override
            public void loadRecommenListFailure() {
                loadBalanceGold();
            }

            @Override
            public void loadRecommenListAfter() {
                loadBalanceGold();
            }
        });
    }

    private void loadBalanceGold() {
        questionModel.findBalanceGold(this);
    }

    private void initFont() {
        UiUtils.setFont(binding.hintText, "din_regular.otf");
        bindClickListeners();
    }


    private void initModel() {
        questionModel = new QuestionAnswerModel();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            isVip = intent.getIntExtra("isVip", 0);
        }
    }

    /**
     * The back icon, the submit title and the bottom view all route their clicks to this activity.
     */
    private void bindClickListeners() {
        binding.iconImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.addAskBottomView.setAddAskBottomOnClickListener(this);
    }

    /**
     * Shows a four-column grid that stays invisible until a picture is selected.
     */
    private void initPicList() {
        binding.askBottomInclude.recyclerView.setVisibility(View.INVISIBLE);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        binding.askBottomInclude.recyclerView.setLayoutManager(manager);
        picAdapter = new ImageSelectAdapter(this, picAdapterListener);
        picAdapter.setList(selectedMedia);
        picAdapter.setSelectMax(MAX_PIC_COUNT);
        binding.askBottomInclude.recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(5.0F), DensityUtil.dip2px(10.0F)));
        binding.askBottomInclude.recyclerView.setAdapter(picAdapter);
        // Builds a preview list from compressed paths only, skipping entries with an empty
        // compress path. It opens the preview only when pictureToVideo reports type 1. With an
        // empty selection it hides the grid instead.
        picAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                binding.askBottomInclude.recyclerView.setVisibility(View.VISIBLE);
                LocalMedia media = selectedMedia.get(position);
                ArrayList<String> imgPath = new ArrayList<>();
                for (LocalMedia localMedia : selectedMedia) {
                    String compressPath = localMedia.getCompressPath();
                    if (!StringUtils2.isEmpty(compressPath)) {
                        imgPath.add(compressPath);
                    }
                }
                if (PictureMimeType.pictureToVideo(media.getPictureType()) == 1) {
                    ArrayList<UserViewInfo> userInfos = ImagePreviewHelper.toViewInfoList(imgPath);
                    // Bounds are computed from the first visible item so the preview can open from
                    // each thumbnail's on-screen position.
                    int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    ImagePreviewHelper.computeBounds(manager, userInfos, firstVisiblePosition, R.id.img_dynamic_upload);
                    ImagePreviewHelper.startPreview(this, userInfos, position);
                }
            } else {
                binding.askBottomInclude.recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initEditor() {
        com.shuyu.textutillib.RichEditBuilder editBuilder = new com.shuyu.textutillib.RichEditBuilder();
        editBuilder.setEditText(binding.askEdit).builder();
        initHint();
        addTextWatcher();
    }

    private void addTextWatcher() {
        binding.askEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Truncates the text to 99 characters. For example, pasting 120 characters keeps
                // the first 99. The deletion fires the watcher again, and on that pass the length
                // is 99, so nothing more is cut.
                if (s.length() > 99) {
                    s.delete(99, s.length());
                }
                checkInputValid();
            }
        });
    }

    protected void initHint() {
        binding.askEdit.setHint("请输入你的问题...");
    }

    /**
     * Valid only when the trimmed real text is longer than 5 characters: "hello" (5) fails and
     * "hello!" (6) passes. The result also enables or disables the submit title.
     */
    protected boolean checkInputValid() {
        String contentText = binding.askEdit.getRealText().trim();
        boolean valid = !StringUtils2.isEmpty(contentText) && contentText.length() > 5;
        setSubmitEnabled(valid);
        return valid;
    }

    /**
     * A disabled submit is both unclickable and dimmed to 0.4 alpha.
     */
    private void setSubmitEnabled(boolean enable) {
        if (enable) {
            binding.titleText.setClickable(true);
            binding.titleText.setAlpha(1.0f);
        } else {
            binding.titleText.setClickable(false);
            binding.titleText.setAlpha(0.4f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled here. The recharge screen's request code 1
        // reaches only the superclass.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片选择回调
            ArrayList<LocalMedia> mdata = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            onPicturesSelected(mdata);
        }
    }

    /**
     * A null or empty result leaves the current selection unchanged. The submit state is still
     * rechecked, unless the result is null.
     */
    private void onPicturesSelected(ArrayList<LocalMedia> media) {
        if (media == null) {
            return;
        }
        if (media.size() > 0) {
            String type = media.get(0).getPictureType();
            if (!StringUtils2.isEmpty(type)) {
                if (PictureMimeType.isPictureType(type) == 1) {
                    binding.askBottomInclude.recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // The list is replaced rather than appended to, because the picker is opened with the
            // current selection and returns the full set.
            selectedMedia.clear();
            selectedMedia.addAll(media);
            picAdapter.setList(selectedMedia);
            picAdapter.notifyDataSetChanged();
        }
        checkInputValid();
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with TAG, including picture uploads, are cancelled
        // here. The upload callbacks also check that the activity is alive.
        unregisterEventBus();
        com.lzy.okgo.OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            // The back and submit cases match on imgBack and tvSubmit ids. The submit case is
            // guarded against repeat taps within 3000 ms and records a VIP or normal analytics key
            // before submitting.
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvSubmit:
                if (!DoubleClickUtils.isFastDoubleClick(R.id.tvDynamicRight, 3000L)) {
                    String key = isVip == 1 ? "question_ask_vip" : "question_ask_normal";
                    EventAnalytics.recordEvent(key);
                    submitOrRecharge();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With enough coins, it uploads pictures if allPathsValid accepts the selection, otherwise it
     * posts the text directly. Without enough coins, it shows a dialog that can open the recharge
     * screen.
     */
    private void submitOrRecharge() {
        if (hasEnoughBalance()) {
            if (allPathsValid(selectedMedia)) {
                uploadImages();
            } else {
                submitQuestion();
            }
        } else {
            final LessStudyCoinDialog lessStudyCoinDialog = new LessStudyCoinDialog(activity, balanceGold);
            lessStudyCoinDialog.setCancelListener(v -> lessStudyCoinDialog.dismiss());
            lessStudyCoinDialog.setRechargeListener(v -> {
                // A label is stored under the recharge_amount preference before the recharge
                // screen opens; every recharge entry point in this activity does the same.
                SpUtil.put(this, "recharge_amount", "recharge_amount", "悬赏充值");
                Intent intent = new Intent(KBAddAskActivity.this, RechargeGoldCoinActivity.class);
                startActivityForResult(intent, 1);
                lessStudyCoinDialog.dismiss();
            });
            lessStudyCoinDialog.show();
        }
    }

    /**
     * For example, an award of 20 with a balance of 15 returns false, while an award of 0 returns
     * true whatever the balance.
     */
    private boolean hasEnoughBalance() {
        if (awardGold <= 0) {
            return true;
        }
        return balanceGold >= awardGold;
    }

    /**
     * Each upload carries an ImgDeviler holding its index i, so each result names which picture it
     * belongs to. Submission happens in uploadCallback once all uploads have reported.
     */
    private void uploadImages() {
        uploadedImgs.clear();
        uploadedCount = 0;
        int picCount = selectedMedia.size();
        showWaitDialog("正在提交...");
        if (picCount > 0) {
            for (int i = 0; i < picCount; i++) {
                LocalMedia media = selectedMedia.get(i);
                ImgDeviler deviler = new ImgDeviler(i);
                ImageUploader.uploadArticlePicWithMode(media, uploadCallback, TAG, 1, deviler);
            }
        }
    }

    /**
     * Returns true only when the list is non-null and non-empty and no non-empty path is a URL.
     * For example, two local files return true and lead to uploads. An empty list returns false,
     * so the text is posted directly.
     */
    public boolean allPathsValid(ArrayList<LocalMedia> selectedMedia) {
        if (selectedMedia != null) {
            int picCount = selectedMedia.size();
            if (picCount > 0) {
                for (LocalMedia medium : selectedMedia) {
                    String path = medium.getPath();
                    if (!StringUtils2.isEmpty(path)) {
                        if (StringUtils2.isUrl(path)) {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    protected void submitQuestion() {
        showWaitDialog("正在提交...");
        String question = binding.askEdit.getText().toString().trim();
        String encodedQuestion = ContentEncodeUtils.encode(question);
        // If encoding leaves nothing and no pictures were uploaded, nothing is sent. The emoji
        // toast appears only when the raw text was non-empty, meaning encoding removed all of it.
        if (StringUtils2.isEmpty(encodedQuestion) && StringUtils2.isEmpty(imgsJson)) {
            hideWaitDialog();
            if (!StringUtils2.isEmpty(question)) {
                ToastUtil.show(this, "暂不支持表情！");
            }
        } else {
            // The wait dialog is hidden on each path that does not reach the network. On the
            // request path, it is hidden by the addAsk callbacks.
            if (NetworkUtil.isConnected()) {
                encodedQuestion = ContentEncodeUtils.encode(encodedQuestion);
                DeliverAddAsk deliverAddAsk = DeliverAddAsk.createInstance(askType, encodedQuestion, imgsJson, awardGold, isPublic, isVip);
                questionModel.addAskQuestion(deliverAddAsk, this);
            } else {
                hideWaitDialog();
                ToastUtil.showLong(this, getResources().getString(R.string.error_network_request));
            }
        }
    }

    @Override
    public void addAskOnSuccess(BaseCodeMsg msg) {
        hideWaitDialog();
        ToastUtil.showCenter(this, "提交成功");
        // Tells other screens a question was added, with type 3 and this class name, then closes.
        EventBus.getDefault().post(new AddAskOrMsgEvent(3, "KBAddAskActivity"));
        finish();
    }

    @Override
    public void addAskOnFailure(String message) {
        hideWaitDialog();
        // A blank server message falls back to a generic failure text.
        message = StringUtils2.isEmpty(message) ? "提交失败" : message;
        ToastUtil.showCenter(this, message);
    }

    @Override
    public void addAskOnFailure() {
        hideWaitDialog();
        ToastUtil.showCenter(this, "网络错误,请稍后重试");
    }

    /**
     * A null response is ignored. setVip is applied before setData so the view sees the current
     * VIP state when it renders the balance data.
     */
    @Override
    public void findBalanceGoldOnSuccess(AskBalanceGoldBean askBalanceGoldBean) {
        if (askBalanceGoldBean != null) {
            balanceGold = askBalanceGoldBean.getBalanceGold();
            vipPayPrice = askBalanceGoldBean.getVipPayPrice();
            recommendCount = askBalanceGoldBean.getNum();
            binding.addAskBottomView.setVip(isVip == 0 ? false : true);
            binding.addAskBottomView.setData(activity, askBalanceGoldBean);
        }
    }

    /**
     * On failure, the previous balance and price values are kept.
     */
    @Override
    public void findBalanceGoldOnFailure() {

    }


    /**
     * Same rule as addImg: a toast at the cap, otherwise the gallery opens with the current
     * selection so earlier picks stay checked.
     */
    private ImageSelectAdapter.OnAddPicClickListener picAdapterListener = new ImageSelectAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (selectedMedia.size() == MAX_PIC_COUNT) {
                ToastUtil.show(activity, maxPicTip);
            } else {
                PictureSelectorUtils.openImageGalleryWithLimit(KBAddAskActivity.this, 3, selectedMedia);
            }
        }
    };


    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ask_new;
    }

    @Override
    public void addImg() {
        if (selectedMedia.size() == MAX_PIC_COUNT) {
            ToastUtil.show(activity, maxPicTip);
        } else {
            PictureSelectorUtils.openImageGalleryWithLimit(KBAddAskActivity.this, 3, selectedMedia);
        }
    }

    /**
     * Called by the bottom view when the user picks a reward, so the value takes part in the next
     * balance check.
     */
    @Override
    public void award(int award) {
        awardGold = award;
    }


    @Override
    public void isPublic(int ispublic) {
        isPublic = ispublic;
    }

    @Override
    public void onRecharge() {
        // Opens recharge with request code 1. The balance is re-fetched when a
        // RefreshRechargeEvent is received.
        SpUtil.put(this, "recharge_amount", "recharge_amount", "悬赏充值");
        Intent intent = new Intent(KBAddAskActivity.this, RechargeGoldCoinActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRechargeCancel() {
        awardGold = 0;
    }

    @Override
    public void onRechargeVipAskCount() {
        EventAnalytics.recordEvent("vip_question_excharge_click");
        showAddCountDialog();
    }

    @Override
    public void onOpenVip() {
        // A positive user id counts as signed in. Otherwise the sign-in screen opens instead of
        // the VIP page, with function type 5.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(this, SecondVipDetailActivity.class);
            intent.putExtra("vipFunctionType", 5);
            startActivity(intent);
        } else {
            SignInNavigator.startSignIn(this);
        }
    }

    /**
     * Callbacks are ignored once the activity is gone. Each success adds one result. When the
     * count reaches the selection size, for example 3 of 3, the results become imgsJson and the
     * question is posted.
     */
    private ImageUploader.PicUploadCallback uploadCallback = new ImageUploader.PicUploadCallback() {
        @Override
        public void onPicUploaded(UploadArticlePicData uploadArticleData) {
            if (ActivityUtils2.isActivityAlive(KBAddAskActivity.this)) {
                uploadedCount++;
                ImgDeviler imgDeviler = uploadArticleData.getImgDeviler();
                uploadedImgs.add(imgDeviler);
                int picCount = selectedMedia.size();
                if (uploadedCount >= picCount) {
                    imgsJson = GsonProvider.getGson().toJson(uploadedImgs);
                    submitQuestion();
                }
            }
        }

        @Override
        public void onPicFailed() {
            // A failure hides the dialog and shows a toast; it does not reset the upload counters.
            if (ActivityUtils2.isActivityAlive(KBAddAskActivity.this)) {
                hideWaitDialog();
                ToastUtil.show(KBAddAskActivity.this, "网络不给力，请检查网络设置");
            }
        }
    };


    /**
     * When the dialog's recharge flag is true, the VIP ask count is paid with coins. When it is
     * false, the recharge screen opens. Either way the dialog is dismissed.
     */
    private void showAddCountDialog() {
        AddAskCountDialog dialog = new AddAskCountDialog(activity, balanceGold, vipPayPrice);
        dialog.setOnButtonClickListener((payCount, totalCount, recharge) -> {
            if (recharge) {
                EventAnalytics.recordEvent("vip_question_excharge_coin_now_click");
                payForVipAsk(payCount, vipPayPrice, totalCount);
            } else {
                EventAnalytics.recordEvent("vip_question_excharge_coin_not_adequate_excharge_click");
                SpUtil.put(this, "recharge_amount", "recharge_amount", "悬赏充值");
                Intent intent = new Intent(KBAddAskActivity.this, RechargeGoldCoinActivity.class);
                startActivityForResult(intent, 1);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * On success, loadRecommend runs again, which refreshes the VIP data and then the balance.
     */
    private void payForVipAsk(int createCount, int payValue, int totalCount) {
        questionModel.getVipAskQuestionsPay(createCount, payValue, totalCount, new QuestionAnswerModel.GetVipAskQuestionsPayListener() {
            @Override
            public void getVipAskQuestionsPayOnSuccess() {
                ToastUtil.show(activity, "充值成功");
                loadRecommend();
            }

            @Override
            public void getVipAskQuestionsPayOnLackMoney() {
                ToastUtil.show(activity, "学金币不足，请立即充值");
            }

            @Override
            public void getVipAskQuestionsPayOnFailure() {
                ToastUtil.show(activity, "网络错误，请稍后重试");
            }
        });
    }

    /**
     * The isRegistered check keeps a repeat call from registering twice.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * After a recharge, the balance is fetched again so the reward check uses the new value.
     */
    public void onEventMainThread(RefreshRechargeEvent event) {
        if (event != null) {
            loadBalanceGold();
        }
    }

    /**
     * After a VIP payment, recommendation data is reloaded after 1000 ms, which also chains into a
     * balance reload.
     */
    public void onEventMainThread(VipDetailPaySuccessEvent event) {
        if (event != null) {
            DelayTask delayTask = new DelayTask();
            delayTask.schedule(1000L, new DelayTask.Callback() {
                @Override
                public void onDelayFinished() {
                    loadRecommend();
                }
            });
        }
    }
}
