/*
 * Stand-in for the app's outside addresses (part of the local test server, not the app):
 *  - GET /ver/app.txt (update.url): the version file {"versionCode":n,"downurl":"<APK address>"} from the
 *    seed's "version" {"versionCode", "apk"}; GET /ver/<apk>: the APK, a placeholder archive that is no
 *    installable app (the app's package check refuses it).
 *  - POST /szly/app/footTextInfo.action (article.url), form field footNo: {"status":1,"data":{"footNo",
 *    "title","content"(HTML)}} from the seed's "articles" (footNo → {title, content}); unknown → status 0.
 */
package learnservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Outside {

    private final Store store;

    Outside(Store store) {
        this.store = store;
    }

    Reply ver(Call c) throws IOException {
        String name = c.path.substring("/ver/".length());
        JsonObject version = store.object("version");
        String apk = version.get("apk").getAsString();
        if (name.equals("app.txt")) {
            JsonObject o = new JsonObject();
            o.addProperty("versionCode", version.get("versionCode").getAsInt());
            o.addProperty("downurl", store.serverBase + "/ver/" + apk);
            return Reply.json(o.toString());
        }
        if (!name.equals(apk)) {
            return Reply.raw(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return Reply.raw(200, "application/vnd.android.package-archive", placeholderApk());
    }

    private static byte[] placeholderApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder update package of the learnservice stand-in; not an installable app.\n"
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    Reply article(Call c) {
        String footNo = c.opt("footNo");
        JsonElement a = footNo == null ? null : store.object("articles").get(footNo);
        JsonObject o = new JsonObject();
        if (a == null || !a.isJsonObject()) {
            o.addProperty("status", 0);
            o.addProperty("msg", "文章不存在");
            return Reply.json(o.toString());
        }
        JsonObject data = a.getAsJsonObject().deepCopy();
        data.addProperty("footNo", footNo);
        o.addProperty("status", 1);
        o.addProperty("msg", "");
        o.add("data", data);
        return Reply.json(o.toString());
    }
}
