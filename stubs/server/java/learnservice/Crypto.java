/*
 * Stand-in for the learnservice backend (part of the local test server, not the app):
 * the server side of the app's sign and DES rules, written from the rules alone.
 *  - DES: key = first 8 bytes of MD5(UTF-8 key string), "DES/ECB/PKCS5Padding", UTF-8 text,
 *    ciphertext as standard Base64 without line breaks.
 *  - Sign: every top-level JSON primitive of the request except "sign", sorted by name,
 *    joined as name=value with '&', lowercase hex MD5 of the UTF-8 bytes.
 */
package learnservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    private Crypto() {
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Cipher des(int mode, String key) throws GeneralSecurityException {
        byte[] digest = md5(key.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[8];
        System.arraycopy(digest, 0, keyBytes, 0, 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
        return cipher;
    }

    static String encryptDES(String plain, String key) {
        try {
            byte[] out = des(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when the text is not Base64 or does not decrypt under the key. */
    static String decryptDES(String cipherText, String key) {
        try {
            byte[] in = Base64.getDecoder().decode(cipherText.trim());
            return new String(des(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    static String sign(JsonObject request) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue().isJsonPrimitive()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5Hex(sb.toString());
    }
}
