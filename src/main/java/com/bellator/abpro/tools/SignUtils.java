package com.bellator.abpro.tools;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing and the DES used on the wire. The server applies exactly the same rules.
 * <p>
 * DES: the key bytes are the first 8 bytes of MD5(UTF-8 bytes of the key string), so a key string
 * of any length works (tmpData or SeverUrl.KEY); cipher "DES/ECB/PKCS5Padding"; the plaintext is
 * UTF-8; the ciphertext is written as standard Base64 without line breaks. decryptDES is the
 * reverse.
 * <p>
 * getSign(bean): the bean is serialised with new Gson() to a JSON object; every top-level member
 * except "sign" whose value is a JSON primitive is taken (null members are absent, objects and
 * arrays are skipped); the members are sorted by name (String natural order) and joined as
 * name=value with '&amp;' (value = the primitive's getAsString()); the sign is the lowercase hex
 * MD5 of that UTF-8 string.
 */
public class SignUtils {
    private static final String TAG = "SignUtils";
    private static final String DES = "DES/ECB/PKCS5Padding";

    public String getSign(Object bean) {
        JsonObject json = new Gson().toJsonTree(bean).getAsJsonObject();
        Map<String, String> members = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue().isJsonPrimitive()) {
                members.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : members.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return toHex(md5(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    public String encryptDES(String plaintext, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.ENCRYPT_MODE, desKey(key));
            byte[] encrypted = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES unavailable", e);
        }
    }

    /**
     * The plaintext, or null when the text was not encrypted with this key.
     */
    public String decryptDES(String ciphertext, String key) {
        if (ciphertext == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(DES);
            cipher.init(Cipher.DECRYPT_MODE, desKey(key));
            byte[] plain = cipher.doFinal(Base64.decode(ciphertext, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.w(TAG, "decryptDES failed", e);
            return null;
        }
    }

    private static SecretKeySpec desKey(String key) {
        byte[] digest = md5(key.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[8];
        System.arraycopy(digest, 0, keyBytes, 0, 8);
        return new SecretKeySpec(keyBytes, "DES");
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
