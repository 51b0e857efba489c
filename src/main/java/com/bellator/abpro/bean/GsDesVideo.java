package com.bellator.abpro.bean;

/**
 * Reply of /Video/content_v: {"Content_vResult":{"ErrorNo":0,"Data":"<DES text of the VideoBean list>"}}.
 */
public class GsDesVideo {
    private ContentVResultBean Content_vResult;

    public ContentVResultBean getContent_vResult() {
        return Content_vResult;
    }

    public static class ContentVResultBean extends DataResult {
    }
}
