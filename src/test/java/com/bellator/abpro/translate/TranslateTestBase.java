package com.bellator.abpro.translate;

import com.bellator.abpro.ServerTestBase;
import com.bellator.abpro.bean.UserInfo;
import com.google.gson.JsonObject;

/** What the translate tests share: requests for a manual translation made outside the screens. */
abstract class TranslateTestBase extends ServerTestBase {

    /** Asks the server for a manual translation as the user, outside the screens. */
    static void requestTranslation(UserInfo user, String ori) {
        JsonObject body = new JsonObject();
        body.addProperty("ori", ori);
        postAs(user, "/WorkTran/needTran", body);
    }
}
