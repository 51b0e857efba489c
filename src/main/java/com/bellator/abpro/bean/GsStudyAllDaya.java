package com.bellator.abpro.bean;

/**
 * Reply of /Upload/index: {"IndexResult":{"ErrorNo":0,"Data":"<DES text of GsHomeData>"}}.
 */
public class GsStudyAllDaya {
    private GetChapterByTokenResult IndexResult;

    public GetChapterByTokenResult getIndexResult() {
        return IndexResult;
    }

    public static class GetChapterByTokenResult extends DataResult {
    }
}
