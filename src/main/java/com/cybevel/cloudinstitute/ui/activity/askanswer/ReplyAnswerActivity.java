/*
 * Lets the user write an answer to the question whose id arrives in the start intent, with up to
 * MAX_PIC_COUNT attached pictures. Text edits and picker results both run checkSubmitEnabled,
 * which allows submitting once there is text or at least one picture. On submit, a selection that
 * allPicsRemote accepts is uploaded picture by picture through ImageUploader; uploadCallback
 * counts the finished uploads and, after the last one, stores their ImgDeviler list as JSON in
 * imgJson and calls submitAnswer. Any other selection goes straight to submitAnswer, which sends
 * text, imgJson and askId through QuestionAnswerModel. That model reports back through
 * addQuestionOnSuccess or addQuestionOnFailure.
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
import com.cybevel.cloudinstitute.databinding.AddPictureBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.DeliverAskAnswer;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.UploadArticlePicData;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.util.ImageUploader;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.PictureSelectorUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ReplyAnswerActivity extends DataBindingBaseActivity<AddPictureBaseBinding> implements QuestionAnswerModel.AddQuestionOnListener {
    /**
     * Passed both to the adapter and to the gallery picker, so the grid and the picker use the
     * same limit.
     */
    private static int MAX_PIC_COUNT = 3;

    /**
     * The question being answered; parseIntent closes the screen when this is not positive.
     */
    private int askId;
    private String replyText = "";
    /**
     * Stays empty until every picture upload has finished, so a text-only answer is sent with an
     * empty image list.
     */
    private String imgJson = "";
    private QuestionAnswerModel answerModel;

    /**
     * Callers should build the intent here so the extra key matches the one parseIntent reads.
     */
    public static Intent getStartIntent(Context context, int askId) {
        Intent intent = new Intent(context, ReplyAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("askId", askId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent may call finish(), but onCreate still runs the remaining setup, so every
        // view is bound even for an invalid askId.
        parseIntent();
        initUi();
        initModel();
        initRecyclerView();
        initViews();
    }

    private void initViews() {
        new com.shuyu.textutillib.RichEditBuilder().setEditText(binding.contentEditText).builder();
        setEditHint();
        initTextListener();
    }

    private void initTextListener() {
        binding.contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Limit the answer to 1500 characters
                if (s.length() > 1500) {
                    // Pasting 1600 characters deletes 1500..1600; the edit triggers this method
                    // again with length 1500, and then nothing more is removed.
                    s.delete(1500, s.length());
                }
                // Runs after the trim so the enabled state matches the text that is kept.
                checkSubmitEnabled();
            }
        });
    }

    /**
     * Protected so a subclass can supply a different hint.
     */
    protected void setEditHint() {
        binding.contentEditText.setHint("请分享你的看法...");
    }

    private void initModel() {
        answerModel = new QuestionAnswerModel();
    }

    private void setClickListeners() {
        binding.backImage.setOnClickListener(this);
        binding.submitText.setOnClickListener(this);
        binding.addImageLayout.setOnClickListener(this);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            askId = intent.getIntExtra("askId", 0);
            // A missing extra reads as 0, so it is treated the same as an invalid id.
            if (askId <= 0) {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initUi() {
        UiUtils.setFont(binding.titleText, "din_regular.otf");
        setClickListeners();
    }

    private void initRecyclerView() {
        // Hidden until the picker returns a result that showMedia accepts.
        binding.addPictureInclude.recyclerView.setVisibility(View.INVISIBLE);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        binding.addPictureInclude.recyclerView.setLayoutManager(manager);
        imageAdapter = new ImageSelectAdapter(ReplyAnswerActivity.this, addPicListener);
        imageAdapter.setList(selectedMedia);
        imageAdapter.setSelectMax(MAX_PIC_COUNT);
        binding.addPictureInclude.recyclerView.addItemDecoration(new SpacesItemDecoration(10, 10));
        binding.addPictureInclude.recyclerView.setAdapter(imageAdapter);
        // A tap builds the preview from compressed paths only, so media without a compressed path
        // are left out of the preview list.
        imageAdapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                binding.addPictureInclude.recyclerView.setVisibility(View.VISIBLE);
                ArrayList<String> compressPaths = new ArrayList<>();
                for (LocalMedia localMedia : selectedMedia) {
                    String compressPath = localMedia.getCompressPath();
                    if (!StringUtils2.isEmpty(compressPath)) {
                        compressPaths.add(compressPath);
                    }
                }
                // Only pictures open the preview; for other media types the tap does nothing.
                int pictureType = PictureMimeType.pictureToVideo(selectedMedia.get(position).getPictureType());
                if (pictureType == 1) {
                    ArrayList<UserViewInfo> infos = ImagePreviewHelper.toUserViewInfos(compressPaths);
                    ImagePreviewHelper.computeBounds(manager, infos, manager.findFirstVisibleItemPosition(), R.id.img_dynamic_upload);
                    ImagePreviewHelper.startPreview(this, infos, position);
                }
            } else {
                binding.addPictureInclude.recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private ImageSelectAdapter imageAdapter;
    /**
     * Shared by the adapter, the picker (which receives it as the current selection) and the
     * upload loop, so all three see the same list.
     */
    protected ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Tapping the adapter's add cell opens the same limited gallery as the add-image layout.
     */
    private ImageSelectAdapter.OnAddPicClickListener addPicListener = () -> PictureSelectorUtils.openImageGalleryWithLimit(ReplyAnswerActivity.this, MAX_PIC_COUNT, selectedMedia);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels uploads and requests still tagged with TAG, so their work stops once the
        // screen is gone.
        com.lzy.okgo.OkGo.getInstance().cancelTag(TAG);
    }

    /**
     * Replaces the whole selection with the picker's result instead of appending to it, because
     * the picker was given the current list.
     */
    private void showMedia(ArrayList<LocalMedia> selectedList) {
        if (null == selectedList) {
            return;
        }
        // An empty result keeps the previous selection but still rechecks the submit state.
        if (selectedList.size() > 0) {
            String pictureType = selectedList.get(0).getPictureType();
            if (!StringUtils2.isEmpty(pictureType)) {
                if (PictureMimeType.isPictureType(pictureType) == 1) {
                    binding.addPictureInclude.recyclerView.setVisibility(View.VISIBLE);
                }
            }

            selectedMedia.clear();
            selectedMedia.addAll(selectedList);
            imageAdapter.setList(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
        checkSubmitEnabled();
    }

    /**
     * Text comes first; pictures alone are also enough to enable submitting, so an answer may be
     * images only.
     */
    protected boolean checkSubmitEnabled() {
        if (!StringUtils2.isEmpty(binding.contentEditText.getRealText().trim())) {
            setSubmitEnabled(true);
            return true;
        }

        if (null != selectedMedia && selectedMedia.size() > 0) {
            setSubmitEnabled(true);
            return true;
        }

        setSubmitEnabled(false);
        return false;
    }

    /**
     * A disabled button stays visible at 40% opacity but ignores taps.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            binding.submitText.setClickable(true);
            binding.submitText.setAlpha(1.0f);
        } else {
            binding.submitText.setClickable(false);
            binding.submitText.setAlpha(0.4f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored here, so the current selection is kept.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        ArrayList<LocalMedia> selectedList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        showMedia(selectedList);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.rlAddImg:
                PictureSelectorUtils.openImageGalleryWithLimit(ReplyAnswerActivity.this, MAX_PIC_COUNT, selectedMedia);
                break;
            case R.id.tvSubmit:
                // Repeated taps within 3000 ms are dropped so one answer is not sent twice.
                if (!DoubleClickUtils.isFastDoubleClick(R.id.tvDynamicRight, 3000L)) {
                    submit();
                }
                break;
        }
    }

    /**
     * allPicsRemote returns true only for a non-empty list in which no path is a URL; only then
     * are the pictures uploaded first.
     */
    private void submit() {
        if (allPicsRemote(selectedMedia)) {
            uploadImages();
        } else {
            submitAnswer();
        }
    }

    /**
     * Filled in completion order by uploadCallback, then serialized into imgJson.
     */
    protected ArrayList<ImgDeviler> uploadedImgs = new ArrayList<>();

    private void uploadImages() {
        int pictureCount = selectedMedia.size();
        showWaitDialog("正在提交...");
        // Start each attempt from a clean state so a retry doesn't count earlier results
        uploadedCount = 0;
        uploadedPaths.clear();
        uploadedImgs.clear();
        if (pictureCount > 0) {
            for (int i = 0; i < pictureCount; i++) {
                LocalMedia media = selectedMedia.get(i);
                // Every upload shares TAG, so onDestroy can cancel them together; each one is
                // given an ImgDeviler built from its position i.
                ImageUploader.uploadArticlePicWithMode(media, uploadCallback, TAG, 1, new ImgDeviler(i));
            }
        }
    }

    /**
     * Counts only successful uploads; a failed one never adds to it, so the answer is not sent.
     */
    private int uploadedCount;
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    private ImageUploader.PicUploadCallback uploadCallback = new ImageUploader.PicUploadCallback() {

        @Override
        public void onPicUploaded(UploadArticlePicData responseData) {
            // Results that arrive after the screen is gone are ignored.
            if (ActivityUtils2.isActivityAlive(ReplyAnswerActivity.this)) {
                uploadedCount++;
                String filePath = responseData.getFile_path();
                uploadedPaths.add(filePath);
                uploadedImgs.add(responseData.getImgDeviler());
                int pictureCount = selectedMedia.size();
                // Example: with three pictures the third success makes the count 3, which reaches
                // the size, and the answer is sent once.
                if (uploadedCount >= pictureCount) {
                    imgJson = GsonProvider.getGson().toJson(uploadedImgs);
                    submitAnswer();
                }
            }
        }

        @Override
        public void onPicFailed() {
            // One failure closes the wait dialog and shows a network message; any later successes
            // can still complete the count.
            if (ActivityUtils2.isActivityAlive(ReplyAnswerActivity.this)) {
                hideWaitDialog();
                ToastUtil.show(ReplyAnswerActivity.this, "网络不给力，请检查网络设置");
            }
        }
    };

    public boolean allPicsRemote(ArrayList<LocalMedia> selectedList) {
        if (null != selectedList) {
            if (selectedList.size() > 0) {
                for (LocalMedia media : selectedList) {
                    String path = media.getPath();
                    if (!StringUtils2.isEmpty(path)) {
                        // A single URL path is enough to send the answer without uploading
                        // anything.
                        if (StringUtils2.isUrl(path)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }


    protected void submitAnswer() {
        showWaitDialog("正在提交...");
        // Reads the plain editable text, whereas checkSubmitEnabled reads getRealText.
        String rawContent = binding.contentEditText.getText().toString().trim();
        String replyStr = ContentEncodeUtils.encode(rawContent);
        // The check uses the encoded text, so content that encodes to nothing counts as empty
        // unless images are attached.
        if (StringUtils2.isEmpty(replyStr)
                && StringUtils2.isEmpty(imgJson)) {
            hideWaitDialog();
            // Text that was present but encoded to nothing gets a notice that such content is not
            // supported, instead of failing silently.
            if (!StringUtils2.isEmpty(rawContent)) {
                ToastUtil.show(this, "暂不支持表情！");
            }
            return;
        }

        // Checked before any request so an offline user gets an error right away, and the wait
        // dialog is closed.
        if (NetworkUtil.isNetworkAvailable()) {
            DeliverAskAnswer answer = DeliverAskAnswer.createInstance(ContentEncodeUtils.encode(replyStr), imgJson, askId);
            answerModel.replyAnswer(answer, this);
        } else {
            hideWaitDialog();
            ToastUtil.showError(ReplyAnswerActivity.this, getResources().getString(R.string.error_network_request));
        }
    }

    /****************************
     * Call Backs
     ************************/

    @Override
    public void addQuestionOnSuccess(Base base) {
        hideWaitDialog();
        ToastUtil.showStatus(ReplyAnswerActivity.this, "提交成功");
        // Tells other screens that an answer was added; the event carries 3 and this class's
        // simple name.
        EventBus.getDefault().post(new AddAskOrMsgEvent(3, ReplyAnswerActivity.class.getSimpleName()));
        finish();
    }

    @Override
    public void addQuestionOnFailure() {
        hideWaitDialog();
        ToastUtil.showStatus(ReplyAnswerActivity.this, "提交失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_answer;
    }

    @Override
    protected boolean isRawRootView() {
        // Returning true selects the raw root-view handling of DataBindingBaseActivity for this
        // layout.
        return true;
    }
}
