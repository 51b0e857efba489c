/*
 * Drives the speech demo's single button through three states: engine still starting, empty input,
 * and typed text. The last is confirmed by a log line written when playback ends.
 */
package com.bellator.abpro.main;

import android.os.Looper;

import com.bellator.abpro.R;
import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.ui.BDTTSActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P8: the speech demo, opened by its intent. */
public class BDTTSActivityTest extends ServerTestBase {

    @Test
    public void speaksTypedTextOnceTheEngineIsReady() {
        // The activity is built without setup(), so it is created, started and resumed only; the
        // engine is not ready at the first tap.
        BDTTSActivity tts = Robolectric.buildActivity(BDTTSActivity.class).create().start().resume().get();
        tts.findViewById(R.id.btnBDInput).performClick();
        assertEquals("语言引擎初始化中...", ShadowToast.getTextOfLatestToast());

        // Running the queued main-thread work lets the engine finish starting, so the next tap
        // gets past the not-ready toast.
        idle();
        tts.findViewById(R.id.btnBDInput).performClick();
        assertEquals("输入不能为空!", ShadowToast.getTextOfLatestToast());

        type(tts, R.id.etBDInput, "你好");
        tts.findViewById(R.id.btnBDInput).performClick();
        // Two seconds of looper time let playback run and post its completion log, which the
        // stream then searches for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("播放结束")));
    }
}
