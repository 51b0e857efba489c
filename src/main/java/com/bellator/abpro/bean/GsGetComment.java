package com.bellator.abpro.bean;

/**
 * Reply of /Video/getVideoComm: {"GetVideoCommResult":{"ErrorNo":0,"Data":"<DES text of the VideoCommentItem list>"}}.
 */
public class GsGetComment {
    private GetVideoCommResultBean GetVideoCommResult;

    public GetVideoCommResultBean getGetVideoCommResult() {
        return GetVideoCommResult;
    }

    public static class GetVideoCommResultBean extends DataResult {
    }
}
