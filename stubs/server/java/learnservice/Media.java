/*
 * Stand-in for the learnservice backend's media files (part of the local test server, not the app):
 * GET /learnservice/files/<name>. Uploaded images are served as stored; otherwise "<name>.png" is a
 * plain placeholder picture (one solid colour picked from the name) and "<name>.wav" a short tone
 * (pitch from the name). The seed's video addresses (.mp4) find nothing: the app's player decodes
 * nothing.
 */
package learnservice;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    private final Store store;
    /** Uploaded files by name (avatars, feedback pictures). */
    final Map<String, byte[]> uploads = new HashMap<>();

    Media(Store store) {
        this.store = store;
    }

    Reply file(Call c) throws IOException {
        String name = c.path.substring((LearnServer.BASE + "/files/").length());
        byte[] uploaded = uploads.get(name);
        if (uploaded != null) {
            return Reply.raw(200, "image/png", uploaded);
        }
        if (name.endsWith(".png")) {
            return Reply.raw(200, "image/png", png(name.hashCode()));
        }
        if (name.endsWith(".wav")) {
            return Reply.raw(200, "audio/wav", tone(name.hashCode()));
        }
        return Reply.raw(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Stores an uploaded picture and returns its address. */
    String saveUpload(byte[] data, String prefix) {
        String name = store.newId(prefix) + ".png";
        uploads.put(name, data);
        return store.serverBase + LearnServer.BASE + "/files/" + name;
    }

    /** A 96x96 PNG of one colour. */
    static byte[] png(int seed) throws IOException {
        int size = 96;
        int r = 64 + (seed & 0x7f), g = 64 + ((seed >> 8) & 0x7f), b = 64 + ((seed >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13);
        ihdr.putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** 0.6 s of a sine tone, 8 kHz mono 16-bit PCM WAV. */
    static byte[] tone(int seed) {
        int rate = 8000;
        int samples = rate * 6 / 10;
        double freq = 300 + Math.floorMod(seed, 500);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        }
        return b.array();
    }
}
