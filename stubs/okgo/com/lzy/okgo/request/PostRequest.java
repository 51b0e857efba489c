// Stand-in for OkGo 2.x's com.lzy.okgo.request.PostRequest: a POST whose body is the upJson text
// (application/json), or else the params as a url-encoded form, or as a multipart form when
// isMultipart(true) is set.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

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
        return new Request.Builder().url(url).post(body()).build();
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        Map<String, List<String>> strings = params.getStringParams();
        if (!multipart) {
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
        if (!any) {
            // A multipart body needs at least one part; an empty form stands for "no parameters".
            return new FormBody.Builder().build();
        }
        return parts.build();
    }
}
