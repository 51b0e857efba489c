/*
 * Models the manual-translation reply; TranslatePresenter.sqRGTranslate reads only ErrorNo,
 * treating 0 as success and passing any other number to erroMessage.
 */
package com.bellator.abpro.bean;

/**
 * Reply of /WorkTran/needTran: {"NeedTranResult":{"ErrorNo":0,"Data":""}}.
 */
public class GsNeedTran {
    private NeedTranResultBean NeedTranResult;

    public NeedTranResultBean getNeedTranResult() {
        return NeedTranResult;
    }

    public static class NeedTranResultBean {
        private int ErrorNo;

        public int getErrorNo() {
            return ErrorNo;
        }
    }
}
