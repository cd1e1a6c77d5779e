/*
 * Lets a user write a post for a learning group from text and up to three picked pictures, then
 * publish it. The picture selector fills mediaList. Text edits, picker results and grid delete
 * events each re-run updateSubmitState, which disables the submit view unless there is text or a
 * picture. A logged-in submit with pictures uploads them all at once and keeps the returned
 * ImgDeviler entries in picking order. When the success count reaches the picture count, it
 * serialises them to JSON and posts through LearnGroupModel; with no pictures it posts at once.
 * Success, or a "FINISH" broadcast, closes the screen.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.ImageSelectAdapter;
import com.cybevel.cloudinstitute.databinding.AddPictureFormBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverLearningGroupDynamic;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.UploadArticlePicData;
import com.cybevel.cloudinstitute.event.GridImageDeleteEvent;
import com.cybevel.cloudinstitute.event.LearningGroupSuccessEvent;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.util.ImageUploader;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.PictureSelectorUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AddDynamicActivity extends DataBindingBaseActivity<AddPictureFormBinding> implements View.OnClickListener, LearnGroupModel.AddLearningGroupDynamicListener {
    private QuickOptionDialog optionDialog;
    /**
     * Read from the "id" extra and 0 when absent; it is attached to every post.
     */
    private int groupId = 0;
    protected ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Reset to 0 by each uploadImages and compared with mediaList.size() to detect that every
     * upload has succeeded.
     */
    private int uploadedCount;//已上传的个数
    /**
     * Stays empty until every upload succeeds, so a text-only post carries no image field.
     */
    private String imgJson = "";
    private LearnGroupModel model;

    /**
     * 已上传图片的排序信息
     */
    protected ArrayList<ImgDeviler> imgDevilers = new ArrayList<>();
    /**
     * Server paths in the order the upload callbacks arrive, which need not match picking order;
     * cleared on each submit.
     */
    private ArrayList<String> uploadPaths = new ArrayList();
    protected ImageSelectAdapter imageAdapter;//图片选择adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle("发布新动态");

        initGroupId();
        initOptionDialog();
        initRecycler();
        initModel();
        initListeners();

        // Paired with unregisterReceiver in onDestroy; the receiver must be registered before it
        // can be unregistered there.
        registerFinishReceiver();
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learninggroup_add_dynamic;
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("FINISH");
        registerReceiver(finishReceiver, filter);
    }

    private void initGroupId() {
        groupId = getIntent().getIntExtra("id", 0);
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog(this);
        optionDialog.initCameraAndPhoto(this, true, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // unregisterReceiver throws if the receiver is not registered, so this relies on onCreate
        // having run registerFinishReceiver.
        unregisterReceiver(finishReceiver);
    }

    private void initModel() {
        model = new LearnGroupModel();
    }

    private void initListeners() {
        binding.contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        bindClickListeners();
        updateSubmitState();
    }

    /**
     * 初始化图片控件
     */
    private void initRecycler() {
        // 1: 纵向
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        binding.addPictureInclude.recyclerView.setLayoutManager(manager);
        imageAdapter = new ImageSelectAdapter(this, addImageListener);
        // The adapter is handed the current list reference; onActivityResult replaces mediaList
        // with a new list, so it must call setData again there.
        imageAdapter.setData(mediaList);
        imageAdapter.setMaxCount(MAX_PIC_NUMS);
        binding.addPictureInclude.recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dpToPx(5.0f), DensityUtil.dpToPx(10.0f)));
        binding.addPictureInclude.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((position, v) -> {
            // Only entries the library maps to type 1 open the preview; taps on any other type do
            // nothing.
            if (mediaList.size() > 0) {
                int mimeType = PictureMimeType.pictureToVideo(mediaList.get(position).getPictureType());
                if (mimeType == 1) {
                    //预览图片
                    PictureSelector.create(AddDynamicActivity.this)
                            .externalPicturePreview(position, mediaList);
                }
            }
        });
    }

    /**
     * One cap shared by the adapter's add slot and both gallery launches, so the grid never offers
     * more than three pictures.
     */
    private static final int MAX_PIC_NUMS = 3;

    /**
     * Disabling makes the submit view unclickable and dims it to 40% opacity instead of hiding it.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            binding.titleText.setClickable(true);
            binding.titleText.setAlpha(1.0f);
        } else {
            binding.titleText.setClickable(false);
            binding.titleText.setAlpha(0.4f);
        }
    }

    /**
     * Text is trimmed for this check, so "  " with no pictures disables submit, while "  " with
     * one picture enables it.
     */
    private void updateSubmitState() {
        if (!StringUtils2.isEmpty(binding.contentEdit.getText().toString().trim())) {
            setSubmitEnabled(true);
        } else {
            if (imageAdapter != null && mediaList.size() > 0) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }
    }

    private void bindClickListeners() {
        binding.picImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.layoutFirst.setOnClickListener(this);
    }

    /**
     * EventBus 2 finds this handler by its name and calls it on the main thread after a grid
     * picture is removed, so the submit state follows the shrunken list.
     */
    public void onEventMainThread(GridImageDeleteEvent event) {
        if (event != null) {
            updateSubmitState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current pictures
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择相册退回
                    binding.addPictureInclude.recyclerView.setVisibility(View.VISIBLE);
                    // 图片选择结果回调
                    mediaList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setData(mediaList);
                    imageAdapter.notifyDataSetChanged();
                    updateSubmitState();
                    break;
            }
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
                optionDialog.show();
                break;
            case R.id.rlAddImg:
                PictureSelectorUtils.openImageGalleryWithLimit(AddDynamicActivity.this, MAX_PIC_NUMS, mediaList);
                break;
            case R.id.iv_singup:
                // A second tap that comes too quickly is dropped, so one post is not sent twice.
                if (DoubleClickUtils.isFastDoubleClick(R.id.iv_singup)) {
                    return;
                }
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // When the user is not logged in, nothing is uploaded or posted; the sign-in screen opens
        // instead.
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (mediaList.size() > 0) {
                uploadImages();
            } else {
                deliverDynamic();
            }
        } else {
            SignInNavigator.startSignIn(activity);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages() {
        int picNums = mediaList.size();
        // All upload state is reset here, so a retry after a failed attempt starts from zero
        // rather than mixing old results in.
        uploadedCount = 0;
        imgDevilers.clear();
        uploadPaths.clear();
        imgJson = "";
        // The wait dialog is hidden only by the failure callbacks or by
        // addLearningGroupDynamicSuccess.
        showWaitDialog("正在提交...");
        if (picNums > 0) {
            for (int i = 0; i < picNums; i++) {
                // Each upload carries an ImgDeviler holding its picking index i, because the
                // callbacks can return in any order.
                ImageUploader.uploadArticlePicWithMode(mediaList.get(i), uploadCallback, TAG, 1, new ImgDeviler(i));
            }
        }
    }

    /**
     * 图片上传回调
     */
    private ImageUploader.PicUploadCallback uploadCallback = new ImageUploader.PicUploadCallback() {

        @Override
        public void onPicUploaded(UploadArticlePicData data) {
            // Results that arrive after the activity is gone are ignored.
            if (ActivityUtils2.isActivityAlive(AddDynamicActivity.this)) {
                uploadedCount++;
                //获取到上传图片成功路径
                String file_path = data.getFile_path();
                uploadPaths.add(file_path);

                //按图片顺序添加ImgDeviler
                ImgDeviler imgDeviler = data.getImgDeviler();
                // Insertion by order keeps imgDevilers sorted: arrivals with orders 2, 0, 1 give
                // [2], then [0,2], then [0,1,2].
                int index = 0;
                while (index < imgDevilers.size() && imgDevilers.get(index).getOrder() < imgDeviler.getOrder()) {
                    index++;
                }
                imgDevilers.add(index, imgDeviler);

                ArrayList<ImgDeviler> array = new ArrayList<>();
                for (int i = 0; i < imgDevilers.size(); i++) {
                    if (i == 0) {
                        array.add(imgDevilers.get(i));
                    } else {
                        ImgDeviler deviler = imgDevilers.get(i);
                        if (deviler.getOrder() < i) {
                            array.add(deviler.getOrder(), deviler);
                        } else if (deviler.getOrder() == i) {
                            array.add(imgDeviler);
                        } else {
                            array.add(0, deviler);
                        }
                    }
                }

                int picNums = mediaList.size();
                // Only successes increment the count. After any failure it can never reach
                // picNums, so the post is not sent.
                if (uploadedCount == picNums) {
                    //全部上传完成后发布
                    imgJson = GsonProvider.getGson().toJson(imgDevilers);

                    deliverDynamic();
                }
            }
        }

        @Override
        public void onPicFailed() {
            // A failure does not stop uploads that are already running; it only hides the dialog
            // and shows the toast.
            if (ActivityUtils2.isActivityAlive(AddDynamicActivity.this)) {
                hideWaitDialog();
                ToastUtil.showToast(AddDynamicActivity.this, "网络不给力，请检查网络设置");
            }
        }
    };

    /**
     * 发布动态
     */
    private void deliverDynamic() {
        // The content is sent as typed, without the trim used by updateSubmitState.
        String content = binding.contentEdit.getText().toString();
        if (!StringUtils2.isEmpty(content) || !StringUtils2.isEmpty(imgJson)) {
            DeliverLearningGroupDynamic dynamic = new DeliverLearningGroupDynamic();
            if (!StringUtils2.isEmpty(content)) {
                dynamic.setContent(content);
            }
            if (!StringUtils2.isEmpty(imgJson)) {
                dynamic.setImg(imgJson);
            }
            dynamic.setGroupId(groupId);

            // The outcome comes back through addLearningGroupDynamicSuccess or
            // addLearningGroupDynamicFailure on this activity.
            model.addDynamic(dynamic, this);
        } else {
            ToastUtil.showToastLong(activity, "求\u562b其发D内容啦或者发相");
        }
    }

    @Override
    public void addLearningGroupDynamicFailure() {
        if (ActivityUtils2.isActivityAlive(AddDynamicActivity.this)) {
            hideWaitDialog();
            ToastUtil.showToast(AddDynamicActivity.this, "网络不给力，请检查网络设置");
        }
    }

    @Override
    public void addLearningGroupDynamicSuccess(BaseCodeMsg result) {
        ToastUtil.showToastLong(activity, "发布成功");
        hideWaitDialog();
        // The activity finishes before the event is posted; subscribers elsewhere receive the
        // event to react to the new post.
        finish();
        EventBus.getDefault().post(new LearningGroupSuccessEvent());
    }

    /**
     * FINISH广播接收器
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only admits "FINISH", so this check passes for every broadcast this
            // receiver gets.
            if (action.equals("FINISH")) {
                finish();
            }
        }
    };

    /**
     * 添加图片的监听
     */
    private ImageSelectAdapter.OnAddPicClickListener addImageListener = new ImageSelectAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // This is the same gallery launch as the rlAddImg click, with the current list and the
            // three-picture cap.
            PictureSelectorUtils.openImageGalleryWithLimit(AddDynamicActivity.this, MAX_PIC_NUMS, mediaList);
        }
    };
}
