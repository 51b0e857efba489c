/*
 * Models the share reply; the inherited Data holds the points given as text, "0" when the share
 * earned none.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/setShare: {"SetShareResult":{"ErrorNo":0,"Data":"<points given, or 0>"}}.
 */
public class GsShareBean {
    private SetShareResultBean SetShareResult;

    public SetShareResultBean getSetShareResult() {
        return SetShareResult;
    }

    public static class SetShareResultBean extends DataResult {
    }
}
