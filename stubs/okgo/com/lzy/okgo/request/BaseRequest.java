// Stand-in for OkGo 2.x's common request base (com.lzy.okgo.request): tag(...) and execute(...),
// shared by PostRequest and GetRequest. execute sends the request through OkHttp on its own threads
// and delivers the callback on the main thread, unless the request was cancelled by its tag.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the request, sends it through OkHttp's shared client, registers it for cancelTag, and
 * delivers the converted result or error on the main thread. Unlike OkGo 2.x's BaseRequest, which
 * also offers headers, params, cache modes and a synchronous execute(), this stub offers only tag
 * and execute(callback).
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request to send. */
    protected abstract Request buildRequest() throws Exception;

    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            okGo.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        final Call call = okGo.getOkHttpClient().newCall(request);
        okGo.track(call, tag);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(okGo, callback, call, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(okGo, callback, call, response,
                                new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T result = callback.convertSuccess(call, response);
                    okGo.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            okGo.untrack(call);
                            if (!call.isCanceled()) {
                                callback.onSuccess(result, call, response);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(okGo, callback, call, response, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final OkGo okGo, final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        okGo.runOnMain(new Runnable() {
            @Override
            public void run() {
                okGo.untrack(call);
                if (!call.isCanceled()) {
                    callback.onError(call, response, e);
                }
            }
        });
    }
}
