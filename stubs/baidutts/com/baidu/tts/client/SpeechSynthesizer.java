// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer. Speech synthesis is a
// renderer, so no audio is made: the engine plays out the listener events of each utterance on the main
// thread as if it spoke. Written for the app's own bdtts wrapper (MySyntherizer), which calls:
//   SpeechSynthesizer s = SpeechSynthesizer.getInstance(); // the engine; a fresh one after release()
//   s.setContext(context); s.setSpeechSynthesizerListener(listener);
//   s.setAppId(appId); s.setApiKey(apiKey, secretKey);     // a stand-in needs no credentials; 0
//   int r = s.initTts(TtsMode.MIX);  // 0: ready at once (no "ready" event follows: the wrapper announces
//                                    // readiness itself, the handler's what == 2)
//   int r = s.speak(text);           // 0: queued; else the error code, also sent to onError
//   s.pause(); s.resume(); s.stop(); s.release();          // each returns 0
//
// Events, posted on the main looper EVENT_INTERVAL_MS apart, utterance after utterance:
//   onSynthesizeStart(id), onSynthesizeDataArrived(id, data, text length), onSynthesizeFinish(id),
//   onSpeechStart(id), onSpeechProgressChanged(id, n) a few times up to the text length, onSpeechFinish(id).
// pause() holds the events, resume() goes on; stop() drops every queued utterance (no more events);
// release() stops and ends this engine.
// Errors: onError(id, SpeechError) posted on the main looper, and speak returns the same code:
//   ERROR_TEXT_EMPTY (-2) null or empty text, ERROR_RELEASED (-3) speak on a released engine.
// The utterance ids are "0", "1", ... counted per engine.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class SpeechSynthesizer {

    public static final int ERROR_TEXT_EMPTY = -2;
    public static final int ERROR_RELEASED = -3;

    /** Time between two events of the engine. */
    private static final long EVENT_INTERVAL_MS = 50;

    private static final int PROGRESS_STEPS = 4;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private final Runnable pump = new Runnable() {
        @Override
        public void run() {
            Runnable next;
            synchronized (SpeechSynthesizer.this) {
                scheduled = false;
                if (paused || released) {
                    return;
                }
                next = events.poll();
                if (!events.isEmpty()) {
                    scheduled = true;
                    handler.postDelayed(this, EVENT_INTERVAL_MS);
                }
            }
            if (next != null) {
                next.run();
            }
        }
    };

    private SpeechSynthesizerListener listener;
    private boolean released;
    private boolean paused;
    private boolean scheduled;
    private int nextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /** A stand-in engine reads nothing from the app, so the context is not needed. */
    public void setContext(Context context) {
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    /** The engine is ready at once: 0. */
    public int initTts(TtsMode mode) {
        return 0;
    }

    public synchronized int speak(final String text) {
        final String utteranceId = String.valueOf(nextId++);
        int error = released ? ERROR_RELEASED : TextUtils.isEmpty(text) ? ERROR_TEXT_EMPTY : 0;
        final SpeechSynthesizerListener l = listener;
        if (error != 0) {
            final SpeechError speechError = new SpeechError(error,
                    error == ERROR_RELEASED ? "engine released" : "text is empty");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(utteranceId, speechError);
                }
            });
            return error;
        }
        final int length = text.length();
        events.add(new Runnable() {
            @Override
            public void run() {
                l.onSynthesizeStart(utteranceId);
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                l.onSynthesizeDataArrived(utteranceId, text.getBytes(StandardCharsets.UTF_8), length);
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                l.onSynthesizeFinish(utteranceId);
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                l.onSpeechStart(utteranceId);
            }
        });
        int steps = Math.min(PROGRESS_STEPS, length);
        for (int i = 1; i <= steps; i++) {
            final int progress = length * i / steps;
            events.add(new Runnable() {
                @Override
                public void run() {
                    l.onSpeechProgressChanged(utteranceId, progress);
                }
            });
        }
        events.add(new Runnable() {
            @Override
            public void run() {
                l.onSpeechFinish(utteranceId);
            }
        });
        schedule();
        return 0;
    }

    public synchronized int pause() {
        paused = true;
        handler.removeCallbacks(pump);
        scheduled = false;
        return 0;
    }

    public synchronized int resume() {
        paused = false;
        schedule();
        return 0;
    }

    public synchronized int stop() {
        events.clear();
        handler.removeCallbacks(pump);
        scheduled = false;
        paused = false;
        return 0;
    }

    public int release() {
        synchronized (SpeechSynthesizer.class) {
            synchronized (this) {
                stop();
                released = true;
            }
            if (instance == this) {
                instance = null;
            }
        }
        return 0;
    }

    private void schedule() {
        if (!scheduled && !paused && !released && !events.isEmpty()) {
            scheduled = true;
            handler.post(pump);
        }
    }
}
