/*
 * The crop step of the photo search, which turns the picked picture into a search request.
 * onCreate reads the input and output URIs and the JPEG quality from the uCrop extras, and the
 * category ids from extras with the application's ids as fallback. On done, writeOutput re-encodes
 * the input picture into the output file. upload then sends that file through CameraModel and, on
 * success, passes the returned file path on to search. The wait dialog stays up across both
 * requests. The done button is disabled while they run and enabled again on a network failure so
 * the user can retry. Every other outcome finishes the activity.
 */
package com.cybevel.cloudinstitute.ui.activity.camerapiture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.data.UpImageBean;
import com.cybevel.cloudinstitute.event.CameraMessageEvent;
import com.cybevel.cloudinstitute.model.CameraModel;
import com.cybevel.cloudinstitute.ui.activity.photosearchquestions.PhotoSearchAnalysisActivity;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop step of the photo search: shows the picture taken or picked, writes it to the uCrop
 * output file, uploads it and searches the question bank with it. Matches open
 * PhotoSearchAnalysisActivity; a refused search (trial used up) or an empty result goes back to
 * CameraActivity as a CameraMessageEvent (1: VIP, 2: nothing found).
 */
public class MyUCropActivity extends BaseActivity {

    private Uri inputUri;
    private Uri outputUri;
    private int quality;
    private int firstCategoryId;
    private int secondCategoryId;
    private CameraModel cameraModel;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ucrop);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Falls back to quality 90 when the caller set no compression quality.
        quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        BaseApplication application = BaseApplication.getInstance();
        firstCategoryId = intent.getIntExtra("firstCategory_Id", application.getFirstCategoryId());
        // Tries "secondCategory_Id", then "subId", then the application's second category; for
        // example, an intent that carries only subId 5 gives 5.
        secondCategoryId = intent.getIntExtra("secondCategory_Id", intent.getIntExtra("subId", application.getSecondCategoryId()));
        cameraModel = new CameraModel();

        ImageView preview = (ImageView) findViewById(R.id.img_crop_preview);
        // With no input URI the preview stays empty, and done then fails in writeOutput with the
        // retry toast.
        if (inputUri != null) {
            preview.setImageURI(inputUri);
        }
        findViewById(R.id.tv_crop_cancel).setOnClickListener(this);
        doneButton = findViewById(R.id.tv_crop_done);
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_crop_cancel) {
            // Cancel reports RESULT_CANCELED without any request.
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_crop_done) {
            File cropped = writeOutput();
            // null covers every failure in writeOutput: a missing URI or path, an unreadable
            // stream, undecodable data or a failed write.
            if (cropped == null) {
                ToastUtil.show(this, "图片处理失败,请重新拍照");
                return;
            }
            // Disabled so a second tap cannot start a second upload while the first is in flight.
            doneButton.setEnabled(false);
            upload(cropped);
        }
    }

    /**
     * Writes the picture as JPEG at the requested quality into the output file.
     */
    private File writeOutput() {
        // The output URI must carry a file path because the picture is written with a
        // FileOutputStream.
        if (inputUri == null || outputUri == null || outputUri.getPath() == null) {
            return null;
        }
        Bitmap bitmap;
        // try-with-resources closes the input stream; an exception while opening or reading
        // returns null.
        try (InputStream in = getContentResolver().openInputStream(inputUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        // BitmapFactory returns null for data it cannot decode.
        if (bitmap == null) {
            return null;
        }
        File file = new File(outputUri.getPath());
        // Creates missing parent directories; if that fails, the FileOutputStream below throws and
        // the method returns null.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // compress returns false when it cannot encode, which is also treated as failure.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return file;
    }

    /**
     * Shows the wait dialog that search's callbacks or upImageFailure later hide.
     */
    private void upload(File file) {
        showWaitDialog("正在搜索...");
        cameraModel.upImageMessage(this, file, new CameraModel.UpImageListener() {
            @Override
            public void upImageSuccess(UpImageBean response) {
                // The dialog is left open here because the search request follows at once.
                search(response.getFilePath());
            }

            @Override
            public void upImageFailure() {
                hideWaitDialog();
                // Re-enabled so the user can tap done again.
                doneButton.setEnabled(true);
                ToastUtil.show(mContext, "网络加载失败,请稍后重试!");
            }
        });
    }

    private void search(final String imageUrl) {
        // The second category id comes before the first in CameraModel's argument order.
        cameraModel.postSearchQuestiontMessage(this, secondCategoryId, firstCategoryId, imageUrl,
                new CameraModel.SearchQuestionListener() {
                    @Override
                    public void searchQuestionSuccess(SearchQuestionBean bean) {
                        hideWaitDialog();
                        // A null or empty match list goes back to the camera with FAILURE rather
                        // than opening an empty analysis.
                        if (bean.getList() == null || bean.getList().isEmpty()) {
                            backToCamera(CameraMessageEvent.FAILURE);
                            return;
                        }
                        // PhotoSearchAnalysisActivity reads the result from the cache under this key.
                        CacheManager.getInstance(mContext).put("searchQuestionBean", bean);
                        Intent intent = new Intent(mContext, PhotoSearchAnalysisActivity.class);
                        // The analysis opens at position 0 of the cached result.
                        intent.putExtra("position", 0);
                        intent.putExtra("is_all", 1);
                        intent.putExtra("cover_img", imageUrl);
                        startActivity(intent);
                        // RESULT_OK tells the caller that a result screen was opened.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void searchQuestionFailure() {
                        hideWaitDialog();
                        // The search is refused when the trial is used up: the camera screen
                        // shows the VIP offer.
                        backToCamera(CameraMessageEvent.SUCCESS);
                    }

                    @Override
                    public void onNetWorkError(Throwable error) {
                        hideWaitDialog();
                        // A network error keeps this screen and re-enables done for a retry,
                        // unlike a refused search.
                        doneButton.setEnabled(true);
                        ToastUtil.show(mContext, "网络加载失败,请稍后重试!");
                    }
                });
    }

    /**
     * Posts the outcome on the default EventBus for the camera screen and then closes with
     * RESULT_CANCELED, so the caller's result and the event agree that no analysis was opened.
     */
    private void backToCamera(int resultCode) {
        CameraMessageEvent event = new CameraMessageEvent();
        event.setRESULT_CODE(resultCode);
        EventBus.getDefault().post(event);
        setResult(RESULT_CANCELED);
        finish();
    }
}
