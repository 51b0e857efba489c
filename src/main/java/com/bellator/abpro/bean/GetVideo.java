package com.bellator.abpro.bean;

/**
 * Reply of /Video/index_v: {"Index_vResult":{"ErrorNo":0,"Data":"<DES text of the VideoType list>"}}.
 */
public class GetVideo {
    private IndexVResultBean Index_vResult;

    public IndexVResultBean getIndex_vResult() {
        return Index_vResult;
    }

    public static class IndexVResultBean extends DataResult {
    }
}
