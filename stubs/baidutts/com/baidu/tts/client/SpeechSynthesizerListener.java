// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizerListener: the engine's
// events for one utterance, in this order: onSynthesizeStart, onSynthesizeDataArrived (progress =
// characters synthesised so far), onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged
// (progress = characters spoken so far), onSpeechFinish; or onError instead.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
