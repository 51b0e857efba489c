// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechError: an error passed to
// SpeechSynthesizerListener.onError.
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
