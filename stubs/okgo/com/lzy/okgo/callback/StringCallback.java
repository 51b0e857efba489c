// Stand-in for OkGo 2.x's com.lzy.okgo.callback.StringCallback: hands the response body to
// onSuccess(String, Call, Response) as text.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Call call, Response response) throws Exception {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
