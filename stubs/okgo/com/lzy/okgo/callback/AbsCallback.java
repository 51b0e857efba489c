// Stand-in for OkGo 2.x's common callback base (com.lzy.okgo.callback): the type that a request's
// execute(...) accepts. The app subclasses StringCallback and FileCallback, which extend this.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Called on the main thread with the converted body of a successful (2xx) response. */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Called on the main thread when the request fails: no connection, a non-2xx status (then
     * {@code response} is that response) or a failed conversion. {@code e} is never null.
     */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Download progress of a FileCallback, on the main thread; progress runs from 0 to 1. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /**
     * Turns the response into the result; runs on OkHttp's thread. {@code call} is the running
     * call, so a long conversion can stop once it is cancelled.
     */
    public abstract T convertSuccess(Call call, Response response) throws Exception;
}
