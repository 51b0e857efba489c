package com.bellator.abpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bellator.abpro.bean.RequestReadyLogin;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.tools.ButtonUtils;
import com.bellator.abpro.tools.GlobalTools;
import com.bellator.abpro.tools.SignUtils;
import com.bellator.abpro.ui.MainActivity;
import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base (or static helper) of the job tests: the learnservice stand-in (stubs/server) runs in-process,
 * once per test JVM, and the app's outside addresses point at it.
 * <p>
 * Robolectric loads test and app classes in its own sandbox class loader (possibly more than one per
 * run), so the server is loaded through the system class loader (a single copy per JVM) and its port is
 * kept in the system property "learnservice.test.port": a later sandbox reuses the server on that port
 * and only starts one when the port doesn't answer. The properties "learnservice.url", "update.url",
 * "article.url" and "wechat.oauth.url" are set before any app class reads them (SeverUrl reads its
 * property once per class loader, so the port must stay the same for the whole run).
 * <p>
 * Helpers: {@link #preLogin}, {@link #login}, {@link #loginDemo}, {@link #registerAndLogin} store the UserInfo
 * as the app does (GlobalTools.saveObject under "USER_INFO"/"USER_INFO_NAME"); {@link #post} and
 * {@link #postSigned} send a request; {@link #serverState} shows what the server stored; {@link #smsCode}
 * reads the code it "sent"; the rest run the main looper, set the UI language and read what screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /** The seeded account (stubs/server/seed.json). */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";
    public static final String DEMO_OPENID = "u100001";
    /** The second seeded account (its points history and translation requests are longer than a page). */
    public static final String LAO_PHONE = "2055551234";
    public static final String LAO_PASSWORD = "lao2024";

    private static final String PORT_PROPERTY = "learnservice.test.port";

    static {
        startServer();
    }

    @BeforeClass
    public static void startServerBeforeClass() {
        startServer();
    }

    /**
     * ButtonUtils keeps one last-click time for the whole run, and ButterKnife's click guard waits for a
     * main-looper message that Robolectric drops at the end of a test: each test starts as a freshly started app.
     */
    @Before
    public void forgetLastClick() throws ReflectiveOperationException {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Robolectric installs the app unsigned; a device always has its signing certificate. */
    @Before
    public void signInstalledApp() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082016a30820113a003020102")};
    }

    /** Starts the server unless one answers on the recorded port; returns the port. */
    public static synchronized int startServer() {
        String recorded = System.getProperty(PORT_PROPERTY);
        if (recorded != null && answers(Integer.parseInt(recorded))) {
            return Integer.parseInt(recorded);
        }
        try {
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("learnservice.LearnServer");
            Object running = server.getMethod("start", int.class).invoke(null, 0);
            int port = (Integer) server.getMethod("getPort").invoke(running);
            String base = "http://127.0.0.1:" + port;
            System.setProperty(PORT_PROPERTY, String.valueOf(port));
            System.setProperty("learnservice.url", base + "/learnservice");
            System.setProperty("update.url", base + "/ver/app.txt");
            System.setProperty("article.url", base + "/szly/app/footTextInfo.action");
            System.setProperty("wechat.oauth.url", base + "/sns");
            return port;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("learnservice stand-in did not start", e);
        }
    }

    private static boolean answers(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** http://127.0.0.1:port */
    public static String serverBase() {
        return "http://127.0.0.1:" + startServer();
    }

    /**
     * JSON text of what the server holds: "users", "points", "smsCodes", "records", "feedbacks",
     * "comments", "clicks", "applications" or "workTrans".
     */
    public static String serverState(String section) {
        int port = startServer();
        try {
            Class<?> server = ClassLoader.getSystemClassLoader().loadClass("learnservice.LearnServer");
            Object running = server.getMethod("running", int.class).invoke(null, port);
            return (String) server.getMethod("dump", String.class).invoke(running, section);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live SMS code the server "sent" to a phone number (without country code), or null. */
    public static String smsCode(String phone) {
        JsonElement code = new JsonParser().parse(serverState("smsCodes")).getAsJsonObject().get(phone);
        return code == null ? null : code.getAsString();
    }

    /**
     * POSTs a request bean (serialised with new Gson(), as the app's upJson bodies) or a JsonObject to a path
     * under /learnservice and returns the inner result ({"ErrorNo":..,"Data":..,...}).
     */
    public static JsonObject post(String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverBase() + "/learnservice" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                String json = body instanceof JsonElement ? body.toString() : new Gson().toJson(body);
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
            }
            JsonObject reply = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            return reply.entrySet().iterator().next().getValue().getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pre-login as MainActivity does (readyLogin with the device's unique id); stores and returns the UserInfo. */
    public static UserInfo preLogin(Context context) {
        JsonObject result = post("/User/readyLogin", new RequestReadyLogin(GlobalTools.getInstance().getuniqueId()));
        if (result.get("ErrorNo").getAsInt() != 0) {
            throw new AssertionError("readyLogin refused: " + result);
        }
        UserInfo info = new UserInfo();
        info.setReadyToken(result.get("Data").getAsString());
        info.setTmpData(result.get("TmpData").getAsString());
        GlobalTools.getInstance().saveObject(context, "USER_INFO", "USER_INFO_NAME", info);
        return info;
    }

    /** Logs in with phone and password as the login screen does (after a pre-login); stores and returns the UserInfo. */
    public static UserInfo login(Context context, String phone, String password) {
        UserInfo ready = preLogin(context);
        SignUtils sign = new SignUtils();
        JsonObject body = new JsonObject();
        body.addProperty("rsaUserinfo", sign.encryptDES(phone + "AbGrOuP" + password, ready.getTmpData()));
        JsonObject result = postSigned("/User/login", ready.getTmpData(), ready.getReadyToken(), body);
        UserInfo info = new Gson().fromJson(sign.decryptDES(result.get("Data").getAsString(), ready.getTmpData()),
                UserInfo.class);
        info.setToken(result.get("Token").getAsString());
        info.setTmpData(ready.getTmpData());
        info.setReadyToken(ready.getReadyToken());
        storeUser(info);
        return info;
    }

    /** Logs in the seeded demo account in the application context. */
    public static UserInfo loginDemo() {
        return login(RuntimeEnvironment.getApplication(), DEMO_PHONE, DEMO_PASSWORD);
    }

    /** Registers a new account on the server (SMS code, registration, the register rule's points), logs it in. */
    public static UserInfo registerAndLogin() {
        String phone = newPhone();
        registerOnServer(phone, "pw" + phone);
        return login(RuntimeEnvironment.getApplication(), phone, "pw" + phone);
    }

    /** Runs the main looper until the condition holds (the OkGo stand-in answers on it), at most 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(30);
        }
        fail("timed out");
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's click listeners ignore every tap until
     * a runnable they post has run.
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Starts the main screen (as the splash does) and taps the tab with the title (a string resource). */
    public static ActivityController<MainActivity> openTab(int title) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(findText(main.get().findViewById(R.id.ctbMainTab), main.get().getString(title)));
        return main;
    }

    /**
     * Pulls a list in its refresh layout as a finger does: down at its top (refresh) or up at its end
     * (load more), after dragging it there.
     */
    public static void pull(View list, boolean down) {
        View layout = list;
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        for (int i = 0; i < 20 && list.canScrollVertically(down ? -1 : 1); i++) {
            drag(layout, down);
        }
        drag(layout, down);
    }

    /** One slow drag along most of the view's height, held still before lifting so that nothing flings. */
    private static void drag(View view, boolean down) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * (down ? 0.2f : 0.8f);
        float step = view.getHeight() * (down ? 0.06f : -0.06f);
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + 100 * i + (i == 11 ? 500 : 0), action, x,
                    y + step * Math.min(i, 10), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "20" + (System.nanoTime() % 100_000_000L + 100_000_000L);
    }

    /** Asks the server for an SMS code to the phone (dialling prefix 86), as the code button does. */
    public static String requestCode(UserInfo ready, String phone) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "86");
        body.addProperty("mobile", "86" + phone);
        postSigned("/User/verificationMobileNo", ready.getTmpData(), ready.getReadyToken(), body);
        return smsCode(phone);
    }

    /** Registers a user on the server directly. */
    public static void registerOnServer(String phone, String password) {
        UserInfo ready = preLogin(RuntimeEnvironment.getApplication());
        JsonObject body = new JsonObject();
        body.addProperty("mobileNo", phone);
        body.addProperty("ps", password);
        body.addProperty("infoCode", requestCode(ready, phone));
        body.addProperty("nickName", "");
        postSigned("/User/registerByToken", ready.getTmpData(), ready.getReadyToken(), body);
    }

    /**
     * Adds the common fields (key, timestamp, token) and the sign to the body as the app does, posts it and
     * checks that the server accepted it; returns the inner result.
     */
    public static JsonObject postSigned(String path, String key, String token, JsonObject body) {
        body.addProperty("key", key);
        body.addProperty("timestamp", System.currentTimeMillis());
        body.addProperty("token", token);
        body.addProperty("sign", new SignUtils().getSign(body));
        JsonObject result = post(path, body);
        assertEquals(result.toString(), 0, result.get("ErrorNo").getAsInt());
        return result;
    }

    /** {@link #postSigned} as the logged-in user. */
    public static JsonObject postAs(UserInfo user, String path, JsonObject body) {
        return postSigned(path, user.getTmpData(), user.getToken(), body);
    }

    /** Stores the UserInfo as the app does (null logs out). */
    public static void storeUser(UserInfo user) {
        GlobalTools.getInstance().saveObject(RuntimeEnvironment.getApplication(), "USER_INFO", "USER_INFO_NAME", user);
    }

    /** The UserInfo the app stored. */
    public static UserInfo storedUser() {
        return (UserInfo) GlobalTools.getInstance().readObject(RuntimeEnvironment.getApplication(),
                "USER_INFO", "USER_INFO_NAME");
    }

    /** How many plays of a video the server counted since it started. */
    public static int serverClicks(String videoContentId) {
        JsonElement n = new JsonParser().parse(serverState("clicks")).getAsJsonObject().get(videoContentId);
        return n == null ? 0 : n.getAsInt();
    }

    /** The user's points total as the server holds it. */
    public static int serverPoints(String openid) {
        int total = 0;
        for (JsonElement e : new JsonParser().parse(serverState("points")).getAsJsonArray()) {
            if (openid.equals(e.getAsJsonObject().get("openid").getAsString())) {
                total += e.getAsJsonObject().get("jiFen").getAsInt();
            }
        }
        return total;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A brief network outage: the app's next request fails as a dropped connection does. */
    public static void dropNextRequest() throws ReflectiveOperationException {
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        AtomicBoolean drop = new AtomicBoolean(true);
        client.set(OkGo.getInstance(), OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (drop.getAndSet(false)) {
                throw new IOException("connection dropped");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** A slow network: each answer of the server comes this late, until the returned closer puts the client back. */
    public static AutoCloseable slowAnswers(long millis) throws ReflectiveOperationException {
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient fast = OkGo.getInstance().getOkHttpClient();
        client.set(OkGo.getInstance(), fast.newBuilder().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request());
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return answer;
        }).build());
        return () -> client.set(OkGo.getInstance(), fast);
    }

    /** Stores the UI language choice as the language switch does: true Chinese, false Lao. */
    public static void chineseUi(boolean chinese) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", Context.MODE_PRIVATE)
                .edit().putBoolean("country", chinese).commit();
    }

    /** The stored UI language choice: true Chinese. */
    public static boolean isChineseUi() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Language", Context.MODE_PRIVATE)
                .getBoolean("country", false);
    }

    /** The row view a list or grid shows at a position (made by its adapter when not laid out). */
    public static View row(AdapterView<?> list, int position) {
        int child = position - list.getFirstVisiblePosition();
        if (child >= 0 && list.getChildCount() > child) {
            return list.getChildAt(child);
        }
        return list.getAdapter().getView(position, null, list);
    }

    /** Types the text into the EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The screen's title bar text. */
    public static String title(Activity activity) {
        return text(activity, R.id.tvTitleBarTitle);
    }

    /** The first TextView under root showing exactly the text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root of the type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
