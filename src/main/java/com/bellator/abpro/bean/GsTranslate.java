package com.bellator.abpro.bean;

/**
 * Reply of /Tranlate/tran: {"TranResult":{"ErrorNo":0,"Data":"<DES text of a ChaxunBean>"}}; ErrorNo 9 when
 * nothing was found.
 */
public class GsTranslate {
    private TranResultBean TranResult;

    public TranResultBean getTranResult() {
        return TranResult;
    }

    public static class TranResultBean extends DataResult {
    }
}
