/*
 * Collects error feedback on one test item: text of at most 150 characters, an error type from
 * three check boxes, and an optional picture. submit validates the form. With a picture, it is
 * uploaded first and the feedback is sent from uploadImgSuccess with the returned URL; without
 * one, the feedback is sent at once. On success it posts AddQuestionMsgUpgradeEvent(2, result) and
 * closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.databinding.ActivityExamPointFeedbackBinding;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.model.FeedBackModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ExamPointFeedBackActivity extends DataBindingBaseActivity<ActivityExamPointFeedbackBinding> implements
        TextWatcher, CompoundButton.OnCheckedChangeListener, FeedBackModel.SendFeedBackListener, UploadImgModel
        .UploadImgListener {

    /**
     * 1, 2 or 3 follow the text, title and other boxes; 0 means none, and submit refuses it.
     */
    private int errorType = 0; //错误类型
    /**
     * Read from the "testitemsId" extra, defaulting to 0; sendFeedBack only sends when this is
     * above 0.
     */
    private int testItemId;
    private FeedBackModel feedBackModel;
    private UploadImgModel uploadImgModel;
    /**
     * Set by the picture picker and cleared by the delete button; when it is non-null, submitting
     * uploads first.
     */
    private LocalMedia selectedMedia;
    /**
     * Holds the URL returned by the upload and goes into the feedback; it stays null when no
     * picture is sent.
     */
    private String imgUrl;
    private QuickOptionDialog photoDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_point_feedback;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The models are built before bindListeners runs inside initTexts, so no click can reach a
        // null model.
        initModels();
        initDialog();
        initIntentData();
        initTexts();
    }

    private void initDialog() {
        photoDialog = new QuickOptionDialog(this);
        photoDialog.initCameraAndPhoto(this, false);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        testItemId = intent.getIntExtra("testitemsId", 0);
    }

    private void initModels() {
        feedBackModel = new FeedBackModel();
        uploadImgModel = new UploadImgModel(this);
    }

    private void initTexts() {
        binding.tvTitle.setText("错题反馈");
        // Shows the same 150 limit that afterTextChanged and submit enforce.
        binding.tvMaxLength.setText("/" + 150);
        bindListeners();
    }

    private void bindListeners() {
        binding.includeUploadImg.imgDynamicUpload.setOnClickListener(this);
        binding.includeUploadImg.delImg.setOnClickListener(this);
        binding.errorText.setOnCheckedChangeListener(this);
        binding.errorTitle.setOnCheckedChangeListener(this);
        binding.errorOther.setOnCheckedChangeListener(this);
        binding.etFeedback.addTextChangedListener(this);
        binding.ivSingup.setOnClickListener(this);
        binding.zhuce1Back.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checking sets the type. Unchecking falls back to a box still checked, or 0.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.error_text:
                    errorType = 1;
                    break;
                case R.id.error_title:
                    errorType = 2;
                    break;
                case R.id.error_other:
                    errorType = 3;
                    break;
            }
        } else {
            // The check order decides among several boxes: with text and other both checked,
            // unchecking text gives 3, but unchecking other gives 1.
            errorType = binding.errorText.isChecked() ? 1 : binding.errorTitle.isChecked() ? 2
                    : binding.errorOther.isChecked() ? 3 : 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The warning is only visual; the counter still shows lengths past the limit, such as 151.
        if (editable.length() > 150) {
            binding.tvWarning.setVisibility(View.VISIBLE);
            binding.tvWarning.setText("反馈长度不能超过150字");
            binding.etFeedback.setTextColor(Color.RED);
        } else {
            binding.tvWarning.setVisibility(View.INVISIBLE);
            binding.etFeedback.setTextColor(Color.BLACK);
        }
        binding.tvInputCount.setText(String.valueOf(editable.length()));
    }

    @Override
    public void onClick(View view) {
        // The base activity handles the click first, then the ids below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_singup:
                submit();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.del_img:
                // Resets the picture slot and clears both the selected media and the uploaded URL,
                // so the next submit sends text only.
                binding.includeUploadImg.imgDynamicUpload.setImageResource(R.drawable.icon_add);
                binding.includeUploadImg.delImg.setVisibility(View.GONE);
                binding.includeUploadImg.uploadHint.setVisibility(View.VISIBLE);
                selectedMedia = null;
                imgUrl = null;
                break;
            case R.id.img_dynamic_upload:
                photoDialog.show();
                break;
        }
    }

    private void submit() {
        // Checks run on trimmed text: 150 letters plus two trailing spaces passes, though the
        // counter showed 152.
        String content = binding.etFeedback.getText().toString().trim();
        if (StringUtils2.isEmpty(content)) {
            CustomDialog.showIndicateDialog(activity, "提示", "你输入的信息为空，请重新输入");
            return;
        }

        if (content.length() > 150) {
            binding.tvWarning.setVisibility(View.VISIBLE);
            binding.tvWarning.setText("反馈长度不能超过150字");
            binding.etFeedback.setTextColor(Color.RED);
            return;
        }

        if (errorType == 0) {
            CustomDialog.showIndicateDialog(activity, "提示", "请选择错误类型");
            return;
        }

        // Clears any warning left from typing, since every check has passed.
        binding.tvWarning.setVisibility(View.INVISIBLE);
        binding.etFeedback.setTextColor(Color.BLACK);
        uploadOrSend(selectedMedia);
    }

    private void uploadOrSend(LocalMedia selectedMedia) {
        // With a picture, the wait dialog stays up until an upload callback hides it.
        if (null != selectedMedia) {
            showWaitDialog("正在提交...");
            File imgFile = UploadImgModel.createImgFile(selectedMedia);
            uploadImgModel.uploadImg(imgFile, this);
        } else {
            sendFeedBack();
        }
    }

    private void sendFeedBack() {
        // Sends the trimmed text, as checked in submit.
        String content = binding.etFeedback.getText().toString().trim();

        if (testItemId > 0) {
            showWaitDialog("正在提交...");
            // imgUrl is passed as is, null when no picture was uploaded.
            DeliverFeedBack deliver = DeliverFeedBack.createDeliverExam(content,
                    errorType, testItemId, imgUrl);
            feedBackModel.sendFeedBack(deliver, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first picked item is used.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    selectedMedia = selectList.get(0);
                }
                // This local URL only drives the preview and shadows the field; the URL sent comes
                // from the upload.
                String imgUrl = selectedMedia.getCompressPath();
                if (StringUtils2.needsBaseUrl(imgUrl)) {
                    imgUrl = ApiEndpoints.BASE_URL + imgUrl;
                }
                ImageLoader.loadWithDefaultPlaceholder(this, imgUrl, binding.includeUploadImg.imgDynamicUpload);
                binding.includeUploadImg.uploadHint.setVisibility(View.GONE);
                binding.includeUploadImg.delImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void sendFeedBackSuccess(Base result) {
        hideWaitDialog();
        ToastUtil.show(this, "反馈成功", result);
        // Posted before finish so listeners learn about the new feedback along with the server
        // result.
        EventBus.getDefault().post(new AddQuestionMsgUpgradeEvent(2, result));
        finish();
    }

    @Override
    public void sendFeedBackFailure() {
        hideWaitDialog();
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }

    @Override
    public void uploadImgSuccess(String imgFile, String imgUrl) {
        hideWaitDialog();
        // The server URL is stored before sending so sendFeedBack puts it in the payload.
        this.imgUrl = imgUrl;
        sendFeedBack();
    }

    @Override
    public void uploadImgFailure() {
        hideWaitDialog();
        // selectedMedia is kept, so the next submit uploads the same picture again.
        CustomDialog.showIndicateDialog(activity, "提示", "出错了，请稍后再试。重新提交");
    }
}
