/*
 * Sends a Volley POST whose body is a multipart form, holding an optional file under one field
 * name plus optional string fields, and turns the reply into a JSONObject. Each constructor fills
 * the MultipartEntity once; getBodyContentType and getBody then read that same entity, so the
 * declared boundary matches the body. Volley parses the reply through parseNetworkResponse, then
 * hands the result to deliverResponse, which forwards it to the listener via dispatchResponse.
 */
package com.cybevel.cloudinstitute.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends Request<JSONObject> {
    /**
     * One instance per request, shared by the body and content-type methods, so both use the same
     * boundary.
     */
    private MultipartEntity multipartEntity = new MultipartEntity();

    private List<File> files;
    private String fileFieldName;
    /**
     * Null when built by the first constructor, so that request sends only the file part.
     */
    private final Map<String, String> _params;
    private final Response.Listener<JSONObject> listener;

    @Override
    protected void deliverResponse(JSONObject response) {
        // Routed through dispatchResponse so a subclass can change delivery by overriding that one
        // method.
        dispatchResponse(response);
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<JSONObject> listener, String fileFieldName, File file) {
        super(Method.POST, url, errorListener);
        files = new ArrayList<>();
        // A null file leaves the list empty, and no file part is added.
        if (file != null) {
            files.add(file);
        }
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this._params = null;

        // Must run after files, fileFieldName and _params are assigned, because buildMultipartBody
        // reads all three.
        buildMultipartBody();
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<JSONObject> listener, String fileFieldName, File file, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        if (params != null) {
            // Copies the entries of a new HttpParamsMap into the caller's own map, changing that
            // map in place; for keys present in both, putAll keeps the HttpParamsMap value.
            params.putAll(new HttpParamsMap());
        }
        files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        this.fileFieldName = fileFieldName;
        this.listener = listener;
        this._params = params;

        // Same ordering need as the first constructor: the fields must be set before the body is
        // built.
        buildMultipartBody();
    }

    private void buildMultipartBody() {
        // add file
        long entityContentLength = 0;
        // Every file goes under the same field name; the content length is read only for the log
        // line.
        if (files != null && files.size() > 0) {
            for (File file : files) {
                multipartEntity.addPart(fileFieldName, new FileBody(file));
            }
            entityContentLength = multipartEntity.getContentLength();

            VolleyLog.v(files.size() + "个，长度：" + entityContentLength);
        }

        // add params
        try {
            if (_params != null && _params.size() > 0) {
                for (Map.Entry<String, String> entry : _params.entrySet()) {
                    // Each entry becomes a UTF-8 text part named by its key.
                    multipartEntity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e1) {
            // An encoding failure ends the loop, so the remaining params are skipped while the
            // request still carries the parts added so far.
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    @Override
    public String getBodyContentType() {
        // Returns the multipart content type, including the boundary the entity generated.
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        // Buffers the whole body, file contents included, in memory, and each call writes it
        // again. An IOException fails the request rather than sending a partial body.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            multipartEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        VolleyLog.v("parseNetworkResponse");

        // Headers are logged only when Volley's debug logging is on.
        if (VolleyLog.DEBUG) {
            if (response.headers != null) {
                for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                    VolleyLog.d(entry.getKey() + "=" + entry.getValue());
                }
            }
        }

        try {
            // Decodes with the charset named in the response headers, or Volley's default charset
            // when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The cache entry follows the response headers; a body that is not a JSON object
            // becomes a ParseError, which goes to the error listener.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        VolleyLog.d("getHeaders");

        Map<String, String> headers = super.getHeaders();
        // Request.getHeaders returns an immutable empty map by default; replacing it with a
        // HashMap lets callers and subclasses add headers.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        return headers;
    }

    protected void dispatchResponse(JSONObject response) {
        // listener must be non-null; Volley calls this on its delivery thread, which is the main
        // thread by default.
        listener.onResponse(response);
    }
}
