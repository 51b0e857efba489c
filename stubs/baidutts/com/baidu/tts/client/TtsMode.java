// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode: how the engine synthesises.
// The stand-in behaves the same in every mode.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    MIX
}
