package com.bellator.abpro.bdtts.util;

import android.content.Context;

import com.bellator.abpro.bdtts.control.MySyntherizer;
import com.bellator.abpro.tools.Configs;
import com.bellator.abpro.tools.HandlerTools;

/**
 * Creates the speech engine of a screen.
 */
public class BDTTSUtlis {

    /**
     * An engine with the app's Baidu ids; the handler gets what == MySyntherizer.INIT_SUCCESS
     * once it is ready, then the status texts of everything it says.
     */
    public static MySyntherizer initTTs(HandlerTools.HandlerHolder handler, Context context) {
        return new MySyntherizer(context, handler, Configs.BD_TTS_APPID, Configs.BD_TTS_APPKEY, Configs.BD_TTS_SECRETKEY);
    }
}
