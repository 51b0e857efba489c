// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), which no registry here serves. Written from the app's
// calls: post/get start a request, getInstance().cancelTag(tag) cancels every request carrying the
// tag. Requests go out through OkHttp 3; every callback is delivered on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static volatile OkGo instance;
    private static volatile Context appContext;

    private final OkHttpClient client = new OkHttpClient();
    /** Calls not yet finished with (their callbacks still to be delivered), mapped to their tags. */
    private final Map<Call, Object> pending = new IdentityHashMap<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    /**
     * Set-up from the Application: FileCallback saves downloads in this app's own external
     * "Download" directory.
     */
    public static void init(Application app) {
        appContext = app.getApplicationContext();
    }

    /** The context given to {@link #init}. */
    public static Context getContext() {
        return appContext;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs the task on the main thread (posted, never inline). */
    public void runOnMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Cancels every request carrying this tag; none of their callbacks runs afterwards. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        List<Call> toCancel = new ArrayList<>();
        synchronized (pending) {
            for (Map.Entry<Call, Object> e : pending.entrySet()) {
                if (tag.equals(e.getValue())) {
                    toCancel.add(e.getKey());
                }
            }
        }
        for (Call call : toCancel) {
            call.cancel();
        }
    }

    /** Book-keeping for the requests: a call is tracked from its start until its last callback. */
    public void track(Call call, Object tag) {
        synchronized (pending) {
            pending.put(call, tag);
        }
    }

    public void untrack(Call call) {
        synchronized (pending) {
            pending.remove(call);
        }
    }
}
