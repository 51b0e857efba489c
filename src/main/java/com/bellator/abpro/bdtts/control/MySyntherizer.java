package com.bellator.abpro.bdtts.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

/**
 * One speech engine for a screen. Its status goes to the screen's handler: what == INIT_SUCCESS
 * once the engine is ready, and what == PRINT with a status text in obj for every event. The
 * texts of the start, end and error events hold the markers "准备开始", "播放结束" and "错误发生"
 * that the screens look for.
 */
public class MySyntherizer {
    public static final int PRINT = 0;
    public static final int INIT_SUCCESS = 2;

    private final Handler mainHandler;
    private SpeechSynthesizer mSpeechSynthesizer;
    private boolean isInitied = false;

    public MySyntherizer(Context context, Handler mainHandler, String appId, String appKey, String secretKey) {
        this.mainHandler = mainHandler;
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new StatusListener());
        mSpeechSynthesizer.setAppId(appId);
        mSpeechSynthesizer.setApiKey(appKey, secretKey);
        int result = mSpeechSynthesizer.initTts(TtsMode.MIX);
        if (result == 0) {
            isInitied = true;
            sendMessage(INIT_SUCCESS, "合成引擎初始化成功");
        } else {
            sendMessage(PRINT, "错误发生：合成引擎初始化失败，错误码：" + result);
        }
    }

    /**
     * Reads the text aloud; 0 when it was queued, otherwise the engine's error code.
     */
    public int speak(String text) {
        return mSpeechSynthesizer.speak(text);
    }

    public int pause() {
        return mSpeechSynthesizer.pause();
    }

    public int resume() {
        return mSpeechSynthesizer.resume();
    }

    /**
     * Stops and frees the engine; calling it again does nothing.
     */
    public void release() {
        if (isInitied) {
            mSpeechSynthesizer.stop();
            mSpeechSynthesizer.release();
            isInitied = false;
        }
    }

    private void sendMessage(int what, String text) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = text;
        mainHandler.sendMessage(msg);
    }

    private class StatusListener implements SpeechSynthesizerListener {
        @Override
        public void onSynthesizeStart(String utteranceId) {
            sendMessage(PRINT, "准备开始合成，序列号：" + utteranceId);
        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            sendMessage(PRINT, "合成结束，序列号：" + utteranceId);
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            sendMessage(PRINT, "播放开始，序列号：" + utteranceId);
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            sendMessage(PRINT, "播放结束，序列号：" + utteranceId);
        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
            sendMessage(PRINT, "错误发生：" + error.description + "，错误码：" + error.code + "，序列号：" + utteranceId);
        }
    }
}
