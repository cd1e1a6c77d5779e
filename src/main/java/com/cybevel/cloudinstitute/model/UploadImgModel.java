/*
 * Uploads one picture file as a multipart POST through OkGo and reports the server's image info
 * and the first stored path to a listener. createImgFile picks which local copy of a picked
 * picture to send, and uploadImg and uploadHeaderImg differ only in the endpoint. upload checks
 * that the file exists, sends it, and turns the body into UploadImgSuccessData with Gson.
 * firstPath then pulls the path out of the returned imgInfo.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.UploadImgSuccessData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/**
 * 上传单张图片（提问、纠错配图和头像）
 */
public class UploadImgModel {
    private Context mContext;

    /**
     * uploadImgSuccess gets the server's imgInfo and the stored path of the (first) picture.
     */
    public interface UploadImgListener {
        void uploadImgSuccess(String imgInfo, String path);

        void uploadImgFailure();
    }

    public UploadImgModel(Context context) {
        this.mContext = context;
    }

    /**
     * The file to send for a picked picture: the compressed copy, else the cropped one, else the
     * original.
     */
    public static File createImgFile(LocalMedia media) {
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        // An empty or null path becomes File(""), which does not exist, so upload() reports
        // failure instead of sending.
        return new File(StringUtils2.isEmpty(path) ? "" : path);
    }

    public void uploadImg(File file, UploadImgListener listener) {
        upload(ApiEndpoints.baseUrl + ApiEndpoints.webUploadPic, file, listener);
    }

    public void uploadHeaderImg(File file, UploadImgListener listener) {
        upload(ApiEndpoints.baseUrl + ApiEndpoints.wxUploadPicP, file, listener);
    }

    /**
     * Code 1 with a stored path is success; any other answer, a missing file or a network error is
     * a failure.
     */
    private void upload(String url, File file, final UploadImgListener listener) {
        if (file == null || !file.exists()) {
            listener.uploadImgFailure();
            return;
        }
        PostRequest<UploadImgSuccessData> request = OkGo.<UploadImgSuccessData>post(url).isMultipart(true);
        // The form field is named after the file itself; for example, a file a.jpg is sent under
        // the key "a.jpg".
        request.params(file.getName(), file);
        request.execute(new AbsCallback<UploadImgSuccessData>() {
            @Override
            public UploadImgSuccessData convertResponse(okhttp3.Response response) throws Throwable {
                String json = response.body().string();
                // An empty body gives null rather than a parse error, and onSuccess then treats
                // that null as a failure.
                return StringUtils2.isEmpty(json) ? null : new Gson().fromJson(json, UploadImgSuccessData.class);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                UploadImgSuccessData data = response.body();
                // Computing the path first means data is known to be non-null in the success
                // branch below.
                String path = data == null || data.getCode() != 1 ? "" : firstPath(data.getImgInfo());
                if (StringUtils2.isEmpty(path)) {
                    listener.uploadImgFailure();
                } else {
                    listener.uploadImgSuccess(data.getImgInfo(), path);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<UploadImgSuccessData> response) {
                super.onError(response);
                listener.uploadImgFailure();
            }
        });
    }

    private static String firstPath(String imgInfo) {
        try {
            JSONArray array = new JSONArray(imgInfo);
            JSONObject first = array.optJSONObject(0);
            // Example: imgInfo [{"path":"p1"},{"path":"p2"}] yields "p1". An empty array, a first
            // element that is not an object, or a missing path key gives "".
            return first == null ? "" : first.optString("path");
        } catch (Exception e) {
            // Null or non-array text lands here and also yields "", so the caller sees a failure.
            return "";
        }
    }
}
