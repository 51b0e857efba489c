package com.bellator.abpro.bean;

/**
 * Reply of /Upload/getWordIndex: {"GetWordIndexResult":{"ErrorNo":0,"Data":"<DES text of the CizuAllBean list>"}}.
 */
public class GetAllCizu {
    private GetWordIndexResultBean GetWordIndexResult;

    public GetWordIndexResultBean getGetWordIndexResult() {
        return GetWordIndexResult;
    }

    public static class GetWordIndexResultBean extends DataResult {
    }
}
