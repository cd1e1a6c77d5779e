// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls; requests go through OkHttp 3.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Sends its parameters as a form, or as multipart when asked or when files are added. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean isMultipart;
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    /**
     * Files are kept in a map here, so a second file under the same key replaces the first; OkGo
     * keeps a list of files per key.
     */
    public PostRequest<T> params(String key, File file) {
        fileParams.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        RequestBody body;
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(guessMimeType(file.getName()), file));
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        }
        return new okhttp3.Request.Builder().url(url).tag(tag).post(body).build();
    }

    private static MediaType guessMimeType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
