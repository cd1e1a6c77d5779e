/*
 * Uploads picked media through OkGo multipart POSTs and reports the outcome through callback
 * interfaces. The two batch methods gather local files with collectUploadFiles and attach each
 * existing file plus an img_size_info JSON built by buildImageSizeInfo. They pick the video
 * endpoint when the first item is a video, and treat only a parsed response with code 1 as
 * success. The single-picture path posts to the OSS URL and, depending on a static mode field set
 * by uploadArticlePicWithMode, also copies the picture size into the caller's ImgDeviler. That
 * mode field is shared by all calls, so a mode once set stays in effect for later uploadArticlePic
 * calls.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.UploadArticlePicData;
import com.cybevel.cloudinstitute.data.UploadImgSuccessData;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute2.data.FileWidthHeightData;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.pay.wxpay.Md5Utils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ImageUploader 图片上传工具类。
 */
public class ImageUploader {

    /**
     * 上传结果回调。
     */
    public interface UploadCallback {
        /**
         * Called with the server's image info and video path only when the response body parses
         * and its code is 1.
         */
        void onImagesUploaded(String imgInfo, String videoPath);

        /**
         * Called on a network error, an empty body or a code other than 1; uploadImages does not
         * call it for a null list or when no file was collected.
         */
        void onUploadFailed();
    }

    /**
     * 批量上传图片/视频。
     *
     * @param selectList 从 PictureSelector 回调中获取的图片列表
     * @param fixedFiles 附加上传的文件列表，可为 null
     * @param tag        OkGo 请求 tag
     * @param callback   上传结果回调
     */
    public static void uploadImages(ArrayList<LocalMedia> selectList, File[] fixedFiles,
                                    String tag, UploadCallback callback) {
        // A null list returns silently without invoking the callback.
        if (selectList == null) return;
        String uploadUrl = ApiEndpoints.multiUploadPic;
        // Only the first item decides the endpoint, so a mixed list that starts with a video goes
        // wholly to uploadVideo.
        if (selectList.size() > 0) {
            int pictureType = PictureMimeType.isPictureType(
                    selectList.get(0).getPictureType());
            if (pictureType == PictureConfig.TYPE_VIDEO) {
                uploadUrl = ApiEndpoints.uploadVideo;
            }
        }
        PostRequest postRequest = OkGo.post(uploadUrl)
                .isMultipart(true).cacheTime(5000)
                .cacheMode(CacheMode.DEFAULT).tag(tag);
        ArrayList<File> files = collectUploadFiles(selectList, fixedFiles);
        int fileCount = files.size();
        for (int index = 0; index < fileCount; index++) {
            File file = files.get(index);
            // Files missing on disk are left out of the request but still count in fileCount and
            // appear in img_size_info.
            if (file != null && file.exists()) {
                postRequest.params(file.getName(), file);
            }
        }
        String imgSizeInfo = buildImageSizeInfo(files);
        if (!StringUtils2.isEmpty(imgSizeInfo)) {
            postRequest.params("img_size_info", imgSizeInfo);
        }
        // When nothing was collected no request is sent and neither callback method runs.
        if (fileCount > 0) {
            postRequest.execute(new AbsCallback<UploadImgSuccessData>() {
                @Override
                public UploadImgSuccessData convertResponse(okhttp3.Response response) throws Throwable {
                    // An empty body yields null, which onSuccess then reports as a failure.
                    String json = response.body().string();
                    if (!StringUtils2.isEmpty(json)) {
                        return new Gson().fromJson(json, UploadImgSuccessData.class);
                    }
                    return null;
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    UploadImgSuccessData data = response.body();
                    if (data != null) {
                        // Code 1 is the only success value; any other code goes to onUploadFailed.
                        if (1 == data.getCode()) {
                            String imgInfo = data.getImgInfo();
                            String videoPath = data.getVideoPath();
                            callback.onImagesUploaded(imgInfo, videoPath);
                        } else {
                            callback.onUploadFailed();
                        }
                    } else {
                        callback.onUploadFailed();
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    super.onError(response);
                    callback.onUploadFailed();
                }
            });
        }
    }

    /**
     * 查找视频压缩文件路径。
     * 遍历 selectList 找出第一个 mp4 视频的压缩路径。
     */
    public static String findVideoCompressPath(ArrayList<LocalMedia> selectList) {
        // Returns an empty string when the list is null or holds no local mp4 video; items whose
        // path is a URL are skipped.
        if (selectList == null) return "";
        for (LocalMedia media : selectList) {
            if (media == null) continue;
            String path = media.getPath();
            int mediaType = PictureMimeType.isPictureType(media.getPictureType());
            boolean containsPath = !StringUtils2.isEmpty(path) && !StringUtils2.isUrl(path);
            // The first local video whose path ends in .mp4 wins, even if later items also match.
            if (containsPath && mediaType == PictureConfig.TYPE_VIDEO && path.endsWith(".mp4")) {
                return media.getCompressPath();
            }
        }
        return "";
    }

    // ==================== 私有方法 ====================

    private static String buildImageSizeInfo(ArrayList<File> files) {
        // Builds a JSON object keyed by file name whose values are themselves JSON strings holding
        // width, height, list index and the md5 of the absolute path. With inJustDecodeBounds set
        // only the header is read; for a file that is not a decodable image, such as a video, the
        // reported width and height are -1.
        Gson gson = GsonProvider.getGson();
        // Two files with the same name share a key, so the later one replaces the earlier entry.
        Map<String, String> infoMap = new HashMap<>();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (files != null) {
            int fileCount = files.size();
            for (int index = 0; index < fileCount; index++) {
                File file = files.get(index);
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                String fileName = file.getName();
                if (!StringUtils2.isEmpty(fileName)) {
                    String filePath = file.getAbsolutePath();
                    // The index is the position in the collected list, which can differ from the
                    // position in selectList when items are skipped or extra files are added.
                    FileWidthHeightData fileInfo = new FileWidthHeightData(width, height, index);
                    if (!StringUtils2.isEmpty(filePath)) {
                        fileInfo.setMd5String(Md5Utils.md5(filePath));
                    }
                    String fileInfoJson = gson.toJson(fileInfo);
                    if (!StringUtils2.isEmpty(fileInfoJson)) {
                        infoMap.put(fileName, fileInfoJson);
                    }
                }
            }
        }
        // The map is serialised even when it is empty.
        return gson.toJson(infoMap);
    }

    /**
     * For every non-null item whose path is not a URL, adds the compressed, cut or original file
     * chosen by resolveFile. If the first item is a local .mp4 video with a compressed path, it
     * also adds that compressed file explicitly. When that item's resolved file exists, it then
     * appends every fixedFiles entry after it.
     */
    private static ArrayList<File> collectUploadFiles(ArrayList<LocalMedia> selectList, File[] fixedFiles) {
        ArrayList<File> files = new ArrayList<>();
        if (selectList != null) {
            int mediaSize = selectList.size();
            for (int index = 0; index < mediaSize; index++) {
                LocalMedia media = selectList.get(index);
                if (media == null) continue;
                String path = media.getPath();
                // Items already on a server (URL paths) contribute no file at all.
                if (!StringUtils2.isUrl(path)) {
                    File tempFile = resolveFile(media);
                    if (tempFile != null && !StringUtils2.isEmpty(tempFile.getAbsolutePath())) {
                        files.add(tempFile);
                    }
                    int pictureType = PictureMimeType.isPictureType(media.getPictureType());
                    if (index == 0 && pictureType == PictureConfig.TYPE_VIDEO && path.endsWith(".mp4")) {
                        String compressPath = media.getCompressPath();
                        // Without a compressed path the video extras are skipped, fixedFiles
                        // included.
                        if (StringUtils2.isEmpty(compressPath)) continue;
                        files.add(new File(compressPath));
                        // fixedFiles are appended only on this first-item video branch, so image
                        // lists never carry them.
                        if (fixedFiles != null && fixedFiles.length > 0 && tempFile != null && tempFile.exists()) {
                            for (File fixedFile : fixedFiles) {
                                files.add(fixedFile);
                            }
                        }
                    }
                }
            }
        }
        return files;
    }

    /**
     * Priority is compressed, then cut, then original path; an empty cut or original path returns
     * null, which the caller skips.
     */
    private static File resolveFile(LocalMedia media) {
        File file = null;
        if (media.isCompressed()) {
            String compressPath = media.getCompressPath();
            file = new File(compressPath);
        } else if (media.isCut()) {
            String cutPath = media.getCutPath();
            if (!StringUtils2.isEmpty(cutPath)) {
                file = new File(cutPath);
            }
        } else {
            String path = media.getPath();
            if (!StringUtils2.isEmpty(path)) {
                file = new File(path);
            }
        }
        return file;
    }

    // ==================== 带 type=4 的图片上传 ====================

    /**
     * 批量上传图片（带 type=4 参数），文件参数名为文件名的 md5。
     */
    public static void uploadImagesWithType(ArrayList<LocalMedia> selectList,
                                             final UploadCallback callback, String tag) {
        // Unlike uploadImages, a null list here reports failure to the callback.
        if (selectList == null) { callback.onUploadFailed(); return; }
        String uploadUrl = ApiEndpoints.multiUploadPic;
        if (selectList.size() > 0) {
            int pictureType = PictureMimeType.isPictureType(selectList.get(0).getPictureType());
            if (pictureType == PictureConfig.TYPE_VIDEO) {
                uploadUrl = ApiEndpoints.uploadVideo;
            }
        }
        PostRequest postRequest = OkGo.post(uploadUrl)
                .isMultipart(true).cacheTime(5000)
                .cacheMode(CacheMode.DEFAULT).tag(tag);
        // No extra files are passed, so only the picked media are sent.
        ArrayList<File> files = collectUploadFiles(selectList, null);
        int fileCount = files.size();
        for (int i = 0; i < fileCount; i++) {
            File file = files.get(i);
            if (file != null && file.exists()) {
                String fileName = file.getName();
                if (!StringUtils2.isEmpty(fileName)) {
                    // Part names are the md5 of the file name, while img_size_info below stays
                    // keyed by the plain name.
                    postRequest.params(Md5Utils.md5(fileName), file);
                }
            }
        }
        String imgSizeInfo = buildImageSizeInfo(files);
        if (!StringUtils2.isEmpty(imgSizeInfo)) {
            postRequest.params("img_size_info", imgSizeInfo);
        }
        // The fixed type 4 is what sets this request apart from uploadImages; endpoint choice and
        // success handling are the same.
        postRequest.params("type", 4);
        if (fileCount > 0) {
            postRequest.execute(new AbsCallback<UploadImgSuccessData>() {
                @Override
                public UploadImgSuccessData convertResponse(okhttp3.Response response) throws Throwable {
                    String json = response.body().string();
                    if (!StringUtils2.isEmpty(json)) {
                        return new Gson().fromJson(json, UploadImgSuccessData.class);
                    }
                    return null;
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    UploadImgSuccessData data = response.body();
                    if (data != null) {
                        if (1 == data.getCode()) {
                            String imgInfo = data.getImgInfo();
                            String videoPath = data.getVideoPath();
                            callback.onImagesUploaded(imgInfo, videoPath);
                        } else {
                            callback.onUploadFailed();
                        }
                    } else {
                        callback.onUploadFailed();
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                    super.onError(response);
                    callback.onUploadFailed();
                }
            });
        }
    }

    // ==================== 文章图片上传（单张，不含 type=4） ====================

    /**
     * 文章图片上传回调。
     */
    public interface PicUploadCallback {
        /**
         * Receives the parsed response with the caller's ImgDeviler attached and its path already
         * set.
         */
        void onPicUploaded(UploadArticlePicData uploadArticlePicData);
        /**
         * Called for a null media, a network error, an empty body, isSuccess false or an empty
         * file path.
         */
        void onPicFailed();
    }

    /** 当前上传模式 */
    private static int uploadMode = 1;

    /**
     * 设置上传模式并上传（mode=1 时附带 name=ask 并回填宽高）。
     */
    public static void uploadArticlePicWithMode(LocalMedia media,
                                                 PicUploadCallback callback,
                                                 String tag, int mode,
                                                 ImgDeviler imgDeviler) {
        // Stored in a static field, so the mode also governs every later uploadArticlePic call
        // until it is changed again; the default is 1.
        uploadMode = mode;
        uploadArticlePic(media, callback, tag, imgDeviler);
    }

    /** 空默认监听器 */
    private static UploadImgModel.UploadImgListener defaultListener = new UploadImgModel.UploadImgListener() {
        @Override public void uploadImgSuccess(String imgInfo, String videoPath) {}
        @Override public void uploadImgFailure() {}
    };

    /**
     * 上传单张文章图片。
     */
    public static void uploadArticlePic(LocalMedia media, final PicUploadCallback callback,
                                         String tag, final ImgDeviler imgDeviler) {
        String uploadUrl = ApiUrls.ossPostUrl;
        // A null media reports failure before any request is built.
        if (media == null) { callback.onPicFailed(); return; }

        if (uploadMode == 0) {
            uploadUrl = ApiUrls.ossPostUrl;
        } else if (uploadMode == 1) {
            uploadUrl = ApiUrls.ossPostUrl;
        }
        PostRequest postRequest = OkGo.post(uploadUrl)
                .isMultipart(true).cacheTime(5000)
                .cacheMode(CacheMode.DEFAULT).tag(tag);
        File picFile = null;
        String tempPath = "";
        // Same priority as resolveFile: compressed, then cut, then original path.
        if (media.isCompressed()) {
            tempPath = media.getCompressPath();
        } else if (media.isCut()) {
            tempPath = media.getCutPath();
        } else {
            tempPath = media.getPath();
        }
        // If the chosen path is empty no part is added, picFile stays null, and neither a request
        // nor a callback follows.
        if (!StringUtils2.isEmpty(tempPath)) {
            picFile = new File(tempPath);
            postRequest.params("file", picFile);
            picFile.getName();
            // The md5 is taken of the full path string, not of the file contents.
            postRequest.params("md5String", Md5Utils.md5(tempPath));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Only the image header is read to get width and height; no pixel data is decoded.
            BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            postRequest.params("width", width);
            postRequest.params("height", height);
            // In mode 1 the request also carries name=ask and the size is copied into imgDeviler
            // before the upload. In other modes imgDeviler is touched only on success.
            if (uploadMode == 1) {
                postRequest.params("name", "ask");
                imgDeviler.setHeight(height);
                imgDeviler.setWidth(width);
            }
        }
        if (picFile != null) {
            postRequest.execute(new AbsCallback<UploadArticlePicData>() {
                @Override
                public UploadArticlePicData convertResponse(okhttp3.Response response) throws Throwable {
                    String json = response.body().string();
                    if (!StringUtils2.isEmpty(json)) {
                        return new Gson().fromJson(json, UploadArticlePicData.class);
                    }
                    return null;
                }

                @Override
                public void onSuccess(com.lzy.okgo.model.Response<UploadArticlePicData> response) {
                    UploadArticlePicData data = response.body();
                    if (data != null) {
                        if (data.isSuccess()) {
                            String imgUrl = data.getFilePath();
                            // The path is stored into imgDeviler even when empty; the empty check
                            // that follows decides between success and failure.
                            imgDeviler.setPath(imgUrl);
                            if (!StringUtils2.isEmpty(imgUrl)) {
                                StringUtils2.isEmpty(data.getMd5String());
                                data.setImgDeviler(imgDeviler);
                                callback.onPicUploaded(data);
                            } else {
                                callback.onPicFailed();
                            }
                        } else {
                            callback.onPicFailed();
                        }
                    } else {
                        callback.onPicFailed();
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<UploadArticlePicData> response) {
                    super.onError(response);
                    callback.onPicFailed();
                }
            });
        }
    }
}
