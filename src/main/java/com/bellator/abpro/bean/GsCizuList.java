package com.bellator.abpro.bean;

/**
 * Reply of /Upload/getWords: {"GetWordsResult":{"ErrorNo":0,"Data":"<DES text of the GscizulistBean list>"}}.
 */
public class GsCizuList {
    private GetWordsResultBean GetWordsResult;

    public GetWordsResultBean getGetWordsResult() {
        return GetWordsResult;
    }

    public static class GetWordsResultBean extends DataResult {
    }
}
