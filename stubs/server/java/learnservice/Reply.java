/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * what an endpoint answers. Api replies are wrapped as {"<Method>Result":{"ErrorNo":n,"Data":"...",...}};
 * raw replies (WeChat OAuth, version file, APK, article, media files) are sent as they are.
 */
package learnservice;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    final int errorNo;
    final String data;
    final Map<String, Object> extras = new LinkedHashMap<>();

    // raw replies only
    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int errorNo, String data, int status, String contentType, byte[] body) {
        this.errorNo = errorNo;
        this.data = data;
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success; data is the plain or DES-encrypted text the app reads with getData(). */
    static Reply ok(String data) {
        return new Reply(0, data == null ? "" : data, 0, null, null);
    }

    static Reply ok() {
        return ok("");
    }

    static Reply error(int errorNo) {
        return new Reply(errorNo, "", 0, null, null).with("Message", Fail.text(errorNo));
    }

    /** An extra member of the inner result, e.g. "TmpData", "DataLen", "Token", "Message". */
    Reply with(String name, Object value) {
        extras.put(name, value);
        return this;
    }

    static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(0, null, status, contentType, body);
    }

    static Reply json(String json) {
        return raw(200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    boolean isRaw() {
        return body != null;
    }
}
