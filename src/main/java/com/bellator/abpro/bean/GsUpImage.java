package com.bellator.abpro.bean;

/**
 * Reply of /User/upHeadImg: {"UpHeadImgResult":{"ErrorNo":0,"Data":"<the new avatar's address>"}}.
 */
public class GsUpImage {
    private UpHeadImgResultBean UpHeadImgResult;

    public UpHeadImgResultBean getUpHeadImgResult() {
        return UpHeadImgResult;
    }

    public static class UpHeadImgResultBean extends DataResult {
    }
}
