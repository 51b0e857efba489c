/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * one request as an endpoint sees it: its JSON body (or form/query fields), the session its token
 * names (set by the server's checks before the endpoint runs), and the DES helpers for that session.
 */
package learnservice;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class Call {

    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form;
    /** The JSON object the app posted with upJson, or null. */
    final JsonObject json;
    /** Set for signed or token-checked endpoints. */
    Session session;

    Call(String method, String path, Map<String, String> query, Map<String, String> form, JsonObject json) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.form = form;
        this.json = json;
    }

    /** A field from the JSON body, else the form, else the query; null when absent. */
    String opt(String name) {
        if (json != null) {
            JsonElement e = json.get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        return query.get(name);
    }

    /** A field that must be present and not empty (ErrorNo 1 otherwise). */
    String need(String name) {
        String v = opt(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        return v;
    }

    int needInt(String name) {
        try {
            return Integer.parseInt(need(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST);
        }
    }

    int optInt(String name, int otherwise) {
        String v = opt(name);
        if (v == null || v.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST);
        }
    }

    /** The logged-in user of the session (the server's checks already refused pre-login tokens). */
    User user() {
        if (session == null || session.user == null) {
            throw new Fail(Fail.NEED_LOGIN);
        }
        return session.user;
    }

    /** Gson JSON of the value, DES-encrypted with the session's tmpData. */
    String encrypt(Object value) {
        String text = value instanceof JsonElement ? value.toString() : new Gson().toJson(value);
        return Crypto.encryptDES(text, session.tmpData);
    }

    /** A DES text the app encrypted with its tmpData; ErrorNo 1 when it does not decrypt. */
    String decrypt(String cipherText) {
        String plain = Crypto.decryptDES(cipherText, session.tmpData);
        if (plain == null) {
            throw new Fail(Fail.BAD_REQUEST);
        }
        return plain;
    }
}
