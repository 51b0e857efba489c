package com.bellator.abpro.bean;

/**
 * Reply of /User/getJiFenType: {"GetJiFenTypeResult":{"ErrorNo":0,"Data":"<DES text of a JifenType list>"}}.
 */
public class GsJifenType {
    private GetJiFenTypeResultBean GetJiFenTypeResult;

    public GetJiFenTypeResultBean getGetJiFenTypeResult() {
        return GetJiFenTypeResult;
    }

    public static class GetJiFenTypeResultBean extends DataResult {
    }
}
