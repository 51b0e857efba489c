// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.TtsMode: how the engine synthesises.
// The app asks for MIX (online with an offline fallback); the stand-in speaks the same way in any mode.
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
