/*
 * Tests the feedback screen against the test server, using pictures written into the app's
 * external pictures folder. open grants the storage permissions, logs in and builds the screen.
 * Each test then types text, adds pictures through the add cell's camera or album choice, removes
 * them in the preview and submits. Picker and preview screens are built from the intents the
 * feedback screen started, and their results are passed back by hand through returnResult. After a
 * submit, storedPictures reads the server's stored feedbacks to count the picture references sent.
 */
package com.bellator.abpro.study;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.study.activity.FankuiActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S8: feedback with text and pictures. */
public class FankuiActivityTest extends ServerTestBase {

    /**
     * Built in open and destroyed after each test by close, so every test must call open.
     */
    private ActivityController<FankuiActivity> controller;
    private FankuiActivity activity;

    private void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        loginDemo();
        controller = Robolectric.buildActivity(FankuiActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    private RecyclerView grid() {
        RecyclerView grid = activity.findViewById(R.id.rvFankuiAddImage);
        // The grid is measured and laid out at a fixed 1080 × 1200 so that it has child views to
        // index: one cell per picture plus the add cell.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1200);
        return grid;
    }

    /** Taps a cell of the picture grid and returns the screen it starts. */
    private Intent tapCell(int index) {
        grid().getChildAt(index).findViewById(R.id.ivImagePickerItem).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the preview of a picture cell and deletes the picture there. */
    private void deleteInPreview(int index) {
        Intent preview = tapCell(index);
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
        ImagePreviewDelActivity viewer = Robolectric.buildActivity(ImagePreviewDelActivity.class, preview).setup().get();
        findText(viewer.getWindow().getDecorView(), "删除").performClick();
        // The back press ends the preview and sets the result that returnResult hands back.
        viewer.onBackPressed();
        returnResult(preview, viewer);
    }

    /** Runs a picker screen started for a result and hands its result back to the feedback screen. */
    private void returnResult(Intent started, Activity screen) {
        // The result code and intent are read from the shadow of the picker screen and given to
        // the feedback screen as the answer to the request that started it.
        shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static void picture(File dir, String name, long time) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Each file gets the same small fixed content; only its name and modification time
            // differ.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        f.setLastModified(time);
    }

    @Test
    public void feedbackWithPicturesIsStored() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        picture(dir, "a.png", 3_000_000L);
        picture(dir, "b.png", 2_000_000L);
        picture(dir, "c.png", 1_000_000L);
        open();

        EditText text = activity.findViewById(R.id.etFankuiContent);
        text.setText("希望增加更多老挝语例句");
        idle();
        // The counter shows typed characters over a limit of 200: the text has 11 characters,
        // giving "11/200".
        assertEquals("11/200", text(activity, R.id.tvFankuiMaxleng));

        // The add cell offers camera or album; the album opens the picker.
        assertEquals(1, grid().getChildCount());
        pickFromAlbum(3);
        // Three pictures plus the add cell make 4 cells.
        assertEquals(4, grid().getChildCount());

        // Preview the second picture and delete it.
        deleteInPreview(1);
        // Two pictures plus the add cell make 3 cells.
        assertEquals(3, grid().getChildCount());

        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.fankuichenggong), ShadowToast.getTextOfLatestToast());

        // Only the two pictures left after the delete are sent, each as a reference under the
        // server's files path.
        String[] refs = storedPictures("希望增加更多老挝语例句");
        assertEquals(2, refs.length);
        for (String ref : refs) {
            assertTrue(ref, ref.startsWith(serverBase() + "/learnservice/files/"));
        }
    }

    /** Taps the add cell and the source choice (0 camera, 1 album); returns the screen started. */
    private Intent chooseSource(int choice) {
        // The add cell is the last child of the grid here.
        grid().getChildAt(grid().getChildCount() - 1).findViewById(R.id.ivImagePickerItem).performClick();
        idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSelectDialog)).performItemClick(null, choice, choice);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks the first n pictures through the add cell's album choice. */
    private void pickFromAlbum(int n) {
        Intent pick = chooseSource(1);
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView pictures = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < n; i++) {
            // Selects the first n cells of the picker's grid; the button found by its text then
            // confirms the choice.
            pictures.performItemClick(null, i, i);
        }
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        returnResult(pick, picker);
    }

    /** The stored feedback with the remark: its picture references. */
    private static String[] storedPictures(String remark) {
        String imgs = null;
        // When several entries share the remark, the last one wins; an entry with the remark must
        // exist, or imgs stays null. The references are separated by ";".
        for (JsonElement e : new JsonParser().parse(serverState("feedbacks")).getAsJsonArray()) {
            if (remark.equals(e.getAsJsonObject().get("remark").getAsString())) {
                imgs = e.getAsJsonObject().get("imgs").getAsString();
            }
        }
        return imgs.split(";");
    }

    @Test
    public void anUnreadablePictureIsToldAndTheNextSubmitSendsTheRest() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        picture(dir, "d.png", 3_000_000L);
        picture(dir, "e.png", 2_000_000L);
        open();
        // The nanoTime suffix makes the remark differ from feedbacks stored by earlier runs, so
        // storedPictures finds this run's entry.
        type(activity, R.id.etFankuiContent, "图片读不出来 " + System.nanoTime());
        pickFromAlbum(2);
        // The second picture is deleted before the submit.
        assertTrue(new File(dir, "e.png").delete());
        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        idle();
        // The submit stops with the picture error message, and the screen stays open for another
        // try.
        assertEquals(activity.getString(R.string.fankuiImageErro), ShadowToast.getTextOfLatestToast());

        // Taken off in the preview, the submit sends the picture left.
        deleteInPreview(1);
        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        waitFor(activity::isFinishing);
        // The remark is read back from the field, so the lookup uses exactly the text typed,
        // suffix included.
        assertEquals(1, storedPictures(text(activity, R.id.etFankuiContent)).length);
    }

    @Test
    public void aPhotoJoinsThePicturesAndALostUploadIsToldThenSentAgain() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        picture(dir, "f.png", 3_000_000L);
        picture(dir, "photo.png", 1_000L);
        open();
        type(activity, R.id.etFankuiContent, "拍照追加 " + System.nanoTime());
        pickFromAlbum(1);
        // The camera choice: the photo comes back under the camera's request.
        Intent take = chooseSource(0);
        shadowOf(activity).receiveResult(take, 1004, new Intent().putExtra("extra_result_items",
                new ArrayList<>(Collections.singletonList(new ImageItem(new File(dir, "photo.png").getPath())))));
        idle();
        // One album picture plus the photo plus the add cell make 3 cells.
        assertEquals(3, grid().getChildCount());

        // The next request is dropped, so the first submit ends with the server error message; the
        // second submit goes through and stores both pictures.
        dropNextRequest();
        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        waitFor(() -> activity.getString(R.string.secerErro).equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2, storedPictures(text(activity, R.id.etFankuiContent)).length);
    }

    @Test
    public void emptyFeedbackShowsItsMessage() {
        open();
        String before = serverState("feedbacks");
        activity.findViewById(R.id.btnFankuiTijiao).performClick();
        idle();
        // With no text typed, the submit shows the empty-feedback message, keeps the screen open
        // and sends nothing.
        assertEquals(activity.getString(R.string.fankuiNullErro), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, serverState("feedbacks"));
    }
}
