// Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest: a POST whose body is the upJson text
// (application/json), or else the params as a url-encoded form, or as a multipart form (with the
// files) when isMultipart(true) is set or a file is among the params.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    private final HttpParams params = new HttpParams();
    private String json;
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(HttpParams httpParams) {
        params.put(httpParams);
        return this;
    }

    public PostRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.multipart = isMultipart;
        return this;
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url).post(body());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        Map<String, List<String>> strings = params.getStringParams();
        Map<String, List<File>> files = params.getFileParams();
        if (!multipart && files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : strings.entrySet()) {
                for (String v : e.getValue()) {
                    form.add(e.getKey(), v);
                }
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean any = false;
        for (Map.Entry<String, List<String>> e : strings.entrySet()) {
            for (String v : e.getValue()) {
                parts.addFormDataPart(e.getKey(), v);
                any = true;
            }
        }
        for (Map.Entry<String, List<File>> e : files.entrySet()) {
            for (File f : e.getValue()) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                MediaType mediaType = type != null ? MediaType.parse(type) : OCTET;
                parts.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
                any = true;
            }
        }
        if (!any) {
            // A multipart body needs at least one part; an empty form stands for "no parameters".
            return new FormBody.Builder().build();
        }
        return parts.build();
    }
}
