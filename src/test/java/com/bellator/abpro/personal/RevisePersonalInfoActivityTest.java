/*
 * Drives the profile screen through every way it edits a field and then commits, checking the
 * result both in the locally stored user and in the server's user record. The nickname and address
 * use a one-field editor started for result with code 1031. The birthday uses a date picker, the
 * gender and the avatar source use a choice dialog, and the avatar comes from the image picker
 * (album code 100, camera code 102). The downloaded avatar must equal the camera photo, so the
 * later pick replaces the earlier one. The second test checks the commit's checks in order (name,
 * address, birthday), the editor refusing an empty value, and the message for a picked picture
 * that cannot be read. The shared helpers hand the editor's result back by hand, since nothing
 * delivers it on its own.
 */
package com.bellator.abpro.personal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.bean.UserInfo;
import com.bellator.abpro.ui.personal.activity.RevisePersonalInfoActivity;
import com.bellator.abpro.ui.personal.activity.UpuserInfosActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * P5 and P7: the profile screen with the one-field editor; empty fields and an unreadable picture show
 * their messages.
 */
public class RevisePersonalInfoActivityTest extends PersonalTestBase {

    /** The one-field editor the profile screen opened: checks it, types the value, taps save, hands the result back. */
    private static UpuserInfosActivity edit(RevisePersonalInfoActivity activity, String type, String value) {
        // The click before each edit call must have started the editor, or there is no recorded
        // intent and the asserts below fail.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1031, started.requestCode);
        assertEquals(UpuserInfosActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(type, started.intent.getStringExtra("type"));
        // Built from the very intent the profile screen sent, so the editor gets its type and
        // content extras.
        UpuserInfosActivity editor = Robolectric.buildActivity(UpuserInfosActivity.class, started.intent).setup().get();
        // Type "0" is the nickname editor; any other type expects the address title.
        assertEquals(string("0".equals(type) ? R.string.user_up_nichengxiugai : R.string.user_up_dizhixiugai), title(editor));
        // The editor starts filled with the current value that the profile screen passed as
        // content.
        assertEquals(started.intent.getStringExtra("content"),
                ((EditText) editor.findViewById(R.id.etUpuserinfodata)).getText().toString());
        type(editor, R.id.etUpuserinfodata, value);
        click(editor.findViewById(R.id.btnUpuserinfodata));
        // The result is handed back only when the editor finished. A refused save keeps it open,
        // so the profile screen receives nothing, which the empty-name check relies on.
        if (editor.isFinishing()) {
            shadowOf(activity).receiveResult(started.intent, shadowOf(editor).getResultCode(),
                    shadowOf(editor).getResultIntent());
        }
        return editor;
    }

    /** Picks a row of the choice dialog shown last. */
    private static void choose(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lvSelectDialog);
        // Taps the row through the list's item click, as the dialog's own handler expects.
        clickRow(items, position);
    }

    private static JsonObject serverUser(String openid) {
        for (JsonElement e : new JsonParser().parse(serverState("users")).getAsJsonArray()) {
            if (openid.equals(e.getAsJsonObject().get("openid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing user fails the test and names the openid rather than returning null.
        throw new AssertionError("no user " + openid);
    }

    @Test
    public void editsEveryFieldAndCommits() throws Exception {
        chineseUi(true);
        UserInfo user = registerAndLogin();
        RevisePersonalInfoActivity activity = Robolectric.buildActivity(RevisePersonalInfoActivity.class).setup().get();
        assertEquals(string(R.string.personal_info), title(activity));
        assertEquals(user.getNickName(), text(activity, R.id.et_personal_name));
        // A newly registered user has no gender yet, so the unknown-sex text shows.
        assertEquals(string(R.string.userSexwz), text(activity, R.id.et_personal_sex));

        click(activity.findViewById(R.id.rl_user_up_nicheng));
        edit(activity, "0", "阿明");
        assertEquals("阿明", text(activity, R.id.et_personal_name));
        click(activity.findViewById(R.id.rl_user_up_suozaidi));
        edit(activity, "1", "琅勃拉邦 ຫຼວງພະບາງ");
        assertEquals("琅勃拉邦 ຫຼວງພະບາງ", text(activity, R.id.et_personal_address));

        click(activity.findViewById(R.id.rl_user_up_sehngri));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based: month 0 is January, so this gives "1990-01-15".
        picker.updateDate(1990, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals("1990-01-15", text(activity, R.id.et_personal_birthday));

        click(activity.findViewById(R.id.rl_user_up_xingbie));
        idle();
        // Row 1 of the sex dialog is 女, stored as gender 1 in the checks further down.
        choose(1);
        assertEquals("女", text(activity, R.id.et_personal_sex));

        // Avatar from the album: a picture on the device, picked in the image picker, uploaded.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime suffix gives each run a new file name.
        File picture = new File(dir, "avatar_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 picture, unlike the 16 by 16 camera photo, so the byte comparison at the
            // end tells the two apart.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the tap, so the picker and the camera don't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.CAMERA");
        click(activity.findViewById(R.id.rl_up_touxiang));
        idle();
        // Row 1 of the avatar dialog opens the album; row 0 opens the camera further down.
        choose(1);
        ShadowActivity.IntentForResult toPicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, toPicker.requestCode);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toPicker.intent).setup().get();
        View content = grid.findViewById(android.R.id.content);
        // Selects the first picture in the grid, the one just written.
        find(content, GridView.class).performItemClick(null, 0, 0);
        // The done button confirms the pick and finishes the grid with its result.
        click(findText(content, "完成"));
        // Handing the result back starts the upload; its progress dialog closing marks the end.
        shadowOf(activity).receiveResult(toPicker.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Then a photo from the camera: the photo just taken is uploaded, not the album picture.
        click(activity.findViewById(R.id.rl_up_touxiang));
        idle();
        choose(0);
        ShadowActivity.IntentForResult toCamera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, toCamera.requestCode);
        ImageGridActivity camera = Robolectric.buildActivity(ImageGridActivity.class, toCamera.intent).setup().get();
        // In camera mode the grid starts the capture itself; EXTRA_OUTPUT names where the photo
        // must be written.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written in the pictures directory under the output URI's last path segment.
        File photo = new File(dir, output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The capture returns RESULT_OK with no data, since the photo sits at EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        click(activity.findViewById(R.id.btn_personal_commit));
        // The screen finishes only after the commit has gone through.
        waitFor(activity::isFinishing);

        UserInfo stored = storedUser();
        assertEquals("阿明", stored.getNickName());
        assertEquals("琅勃拉邦 ຫຼວງພະບາງ", stored.getAddress());
        assertEquals("1990-01-15", stored.getBirthday());
        assertEquals(1, stored.getGender());
        JsonObject onServer = serverUser(stored.getOpenid());
        assertEquals("阿明", onServer.get("nickName").getAsString());
        assertEquals("琅勃拉邦 ຫຼວງພະບາງ", onServer.get("address").getAsString());
        assertEquals("1990-01-15", onServer.get("birthday").getAsString());
        assertEquals(1, onServer.get("gender").getAsInt());
        String avatar = onServer.get("avatarUrl").getAsString();
        assertEquals(avatar, stored.getAvatarUrl());
        // The avatar URL points into the test server's files path; its bytes are downloaded below.
        assertTrue(avatar.startsWith(serverBase() + "/learnservice/files/"));
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        try (InputStream in = new URL(avatar).openStream()) {
            byte[] buf = new byte[4096];
            // Reads until read returns -1, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                got.write(buf, 0, n);
            }
        }
        // Matching the camera photo's bytes shows that the second upload replaced the album
        // picture.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), got.toByteArray());
    }

    @Test
    public void emptyFieldsShowTheirMessages() throws Exception {
        chineseUi(true);
        UserInfo user = registerAndLogin();
        String name = user.getNickName();
        // An empty nickname is stored locally, so the screen opens with an empty name field.
        user.setNickName("");
        storeUser(user);
        RevisePersonalInfoActivity activity = Robolectric.buildActivity(RevisePersonalInfoActivity.class).setup().get();

        // The name is checked first.
        click(activity.findViewById(R.id.btn_personal_commit));
        assertEquals(string(R.string.regusterName), latestToast());

        click(activity.findViewById(R.id.rl_user_up_nicheng));
        // An empty value makes the editor show a toast and stay open, so no result reaches the
        // profile screen.
        UpuserInfosActivity editor = edit(activity, "0", "");
        assertEquals(string(R.string.popNotetPreservation), latestToast());
        assertFalse(editor.isFinishing());
        assertEquals("", text(activity, R.id.et_personal_name));

        click(activity.findViewById(R.id.rl_user_up_nicheng));
        edit(activity, "0", "阿明");
        click(activity.findViewById(R.id.btn_personal_commit));
        // With a name in place, the address is checked next.
        assertEquals(string(R.string.personalNullAddress), latestToast());

        click(activity.findViewById(R.id.rl_user_up_suozaidi));
        edit(activity, "1", "万象");
        click(activity.findViewById(R.id.btn_personal_commit));
        // The birthday is checked last. The commit is refused, so the server still holds the
        // original nickname.
        assertEquals(string(R.string.personalNullBer), latestToast());
        assertFalse(activity.isFinishing());
        assertEquals(name, serverUser(user.getOpenid()).get("nickName").getAsString());

        // A picked picture that can't be read (gone from the device) isn't uploaded, and says so.
        ArrayList<ImageItem> picked = new ArrayList<>();
        // The path names a file that does not exist.
        picked.add(new ImageItem(new File(activity.getFilesDir(), "gone.png").getPath()));
        // Delivers an album pick (request 100) directly with result code 1004 and the picked items
        // under "extra_result_items".
        activity.onActivityResult(100, 1004, new Intent().putExtra("extra_result_items", picked));
        assertEquals(string(R.string.fankuiImageErro), latestToast());
    }
}
