/*
 * Models the sign-in reply; the points given arrive as text in the Data inherited from DataResult,
 * not as a number.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /User/setSign: {"SetSignResult":{"ErrorNo":0,"Data":"<points given>"}}.
 */
public class GsSign {
    private SetSignResultBean SetSignResult;

    public SetSignResultBean getSetSignResult() {
        return SetSignResult;
    }

    public static class SetSignResultBean extends DataResult {
    }
}
