// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer. Speech synthesis is a
// renderer, so no audio is made: the engine plays out the listener events of each utterance on the main
// thread as if it spoke. Written for the app's own bdtts wrappers (BDTTSUtlis, MySyntherizer).
//
// API (what a wrapper calls):
//   SpeechSynthesizer s = SpeechSynthesizer.getInstance(); // the engine; a fresh one after release()
//   s.setContext(context);                                 // needed before initTts
//   s.setSpeechSynthesizerListener(listener);              // gets all events (SpeechSynthesizerListener)
//   s.setAppId(appId); s.setApiKey(apiKey, secretKey);     // kept only; return 0
//   s.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");      // also PARAM_VOLUME, PARAM_SPEED, PARAM_PITCH; 0
//   int r = s.initTts(TtsMode.MIX);  // 0: ready at once (no "ready" event follows: a wrapper that must
//                                    // announce readiness, e.g. the handler's what == 2, does it on 0);
//                                    // ERROR_NOT_INIT without a context, ERROR_RELEASED after release()
//   int r = s.speak(text);           // 0: queued; else the error code, also sent to onError
//   int r = s.speak(text, utteranceId);
//   s.pause(); s.resume(); s.stop(); s.release();          // each returns 0; release may be repeated
//
// Events, posted on the main looper EVENT_INTERVAL_MS apart, utterance after utterance:
//   onSynthesizeStart(id), onSynthesizeDataArrived(id, data, text length), onSynthesizeFinish(id),
//   onSpeechStart(id), onSpeechProgressChanged(id, n) a few times up to the text length, onSpeechFinish(id).
// pause() holds the events, resume() goes on; stop() drops every queued utterance (no more events);
// release() stops and ends this engine.
// Errors: onError(id, SpeechError) posted on the main looper, and speak returns the same code:
//   ERROR_NOT_INIT (-1) speak before a successful initTts, ERROR_TEXT_EMPTY (-2) null or empty text,
//   ERROR_RELEASED (-3) speak on a released engine.
// The utterance id of speak(text) is "0", "1", ... counted per engine.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";

    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_TEXT_EMPTY = -2;
    public static final int ERROR_RELEASED = -3;

    /** Time between two events of the engine. */
    public static final long EVENT_INTERVAL_MS = 50;

    private static final int PROGRESS_STEPS = 4;

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private final Map<String, String> params = new HashMap<>();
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

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private boolean initialized;
    private boolean released;
    private boolean paused;
    private boolean scheduled;
    private int nextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null || instance.released) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int initTts(TtsMode mode) {
        if (released) {
            return ERROR_RELEASED;
        }
        if (context == null) {
            return ERROR_NOT_INIT;
        }
        initialized = true;
        return 0;
    }

    public int speak(String text) {
        String id;
        synchronized (this) {
            id = String.valueOf(nextId++);
        }
        return speak(text, id);
    }

    public synchronized int speak(final String text, final String utteranceId) {
        int error = released ? ERROR_RELEASED
                : !initialized ? ERROR_NOT_INIT
                : TextUtils.isEmpty(text) ? ERROR_TEXT_EMPTY
                : 0;
        final SpeechSynthesizerListener l = listener;
        if (error != 0) {
            final SpeechError speechError = new SpeechError(error, describe(error));
            if (l != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onError(utteranceId, speechError);
                    }
                });
            }
            return error;
        }
        final int length = text.length();
        events.add(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSynthesizeStart(utteranceId);
                }
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSynthesizeDataArrived(utteranceId, text.getBytes(StandardCharsets.UTF_8), length);
                }
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSynthesizeFinish(utteranceId);
                }
            }
        });
        events.add(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSpeechStart(utteranceId);
                }
            }
        });
        int steps = Math.min(PROGRESS_STEPS, length);
        for (int i = 1; i <= steps; i++) {
            final int progress = length * i / steps;
            events.add(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onSpeechProgressChanged(utteranceId, progress);
                    }
                }
            });
        }
        events.add(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSpeechFinish(utteranceId);
                }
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
                initialized = false;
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

    private static String describe(int error) {
        switch (error) {
            case ERROR_NOT_INIT:
                return "engine not initialised";
            case ERROR_TEXT_EMPTY:
                return "text is empty";
            case ERROR_RELEASED:
                return "engine released";
            default:
                return "error " + error;
        }
    }
}
