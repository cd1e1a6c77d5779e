package com.cybevel.cloudinstitute2.util;

import android.support.v7.app.AppCompatActivity;

import com.cybevel.cloudinstitute.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorUtils {


    /**
     * 全部图片选择
     *
     * @param activity
     */
    public static void openAllMediaGallery(AppCompatActivity activity, ArrayList<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_self_style)
                .isCamera(true)//是否开启点击相机
                .selectionMode(PictureConfig.MULTIPLE)//多选 or 单选
                .previewVideo(true)// 是否可预览视频
                .cropCompressQuality(90)// 裁剪压缩质量
                .isZoomAnim(false)// 图片选择缩放动画
                .selectionMedia(selectList)// 是否传入已选图片
                .compress(true)// 是否压缩
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .glideOverride(160, 160)// glide 加载宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 图片选择
     *
     * @param activity
     */
    public static void openImageGallery(AppCompatActivity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 图片
                .theme(R.style.picture_default_self_style)// 主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(false)// 图片选择缩放动画
                .enableCrop(false)// 是否裁剪 true or false
                .isGif(true)// 是否显示gif图片
                .compress(true)// 是否压缩
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .glideOverride(160, 160)// glide 加载宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openPictureSelector(AppCompatActivity activity) {
        openImageGallery(activity);
    }

    /**
     * 图片选择，带限定图片数量
     *
     * @param activity
     * @param maxSelectNum 最大图片选择数量
     */
    public static void openImageGalleryWithLimit(AppCompatActivity activity, int maxSelectNum, ArrayList<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 图片
                .theme(R.style.picture_default_self_style)// 主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(false)// 图片选择缩放动画
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .glideOverride(160, 160);// glide 加载宽高
        if (selectList != null && selectList.size() > 0) {
            model.selectionMedia(selectList);
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相机拍照获取图片
     *
     * @param activity
     */
    public static void openCameraForImage(AppCompatActivity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .previewImage(true)// 是否可预览图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .enableCrop(false)//是否裁剪
                .compress(true)// 是否压缩
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .glideOverride(160, 160)// glide 加载宽高
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 头像裁剪(圆形裁剪)
     *
     * @param activity
     */
    public static void openCircleCropGallery(AppCompatActivity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .isCamera(false)
                .isZoomAnim(false)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪是否可拖动
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩阵边框
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 封面裁剪(方形裁剪)
     *
     * @param activity
     */
    public static void openRectCropGallery(AppCompatActivity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .cropCompressQuality(90)// 裁剪压缩质量
                .isCamera(false)
                .isZoomAnim(false)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪是否可拖动
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(true)// 是否显示裁剪矩阵边框
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)//预览时底部是否显示完成按钮布局
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    /**
     * 开启裁剪(拍照并按1:1圆形裁剪)
     *
     * @param activity
     */
    public static void openCircleCameraCrop(AppCompatActivity activity){
        openCameraCrop(activity,1,1,true);
    }
    /**
     * 开启裁剪(拍照并裁剪)
     *
     * @param activity
     * @param aspectRatioX 裁剪框的横向比例
     * @param aspectRatioY 裁剪框的纵向比例
     * @param isCircle 是否圆形裁剪，否则正方形
     */
    public static void openCameraCrop(AppCompatActivity activity,int aspectRatioX, int aspectRatioY,boolean isCircle) {
        PictureSelectionModel model=PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .previewImage(true)// 是否可预览图片
                .cropCompressQuality(90)// 裁剪压缩质量
                .enableCrop(true)//是否裁剪
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(aspectRatioX, aspectRatioY);// 裁剪比例
        if ( isCircle ) {
            model
            .circleDimmedLayer(true)// 是否圆形裁剪
            .showCropFrame(false)// 是否显示裁剪边框
            .showCropGrid(false)// 是否显示裁剪矩阵边框
            .freeStyleCropEnabled(true)// 裁剪是否可拖动
            .isDragFrame(true);
        } else {
            model
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪边框
            .showCropGrid(true)// 是否显示裁剪矩阵边框
            .freeStyleCropEnabled(false)// 裁剪是否可拖动
            .isDragFrame(false);
        }
        model
        .openClickSound(false)// 是否开启点击声音
        .previewEggs(true)//预览时底部是否显示完成按钮布局
        .rotateEnabled(true) // 裁剪是否可旋转图片
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
