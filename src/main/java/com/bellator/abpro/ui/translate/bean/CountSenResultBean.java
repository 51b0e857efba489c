package com.bellator.abpro.ui.translate.bean;

/**
 * Payload of the translate screen's onSuccessShowData: a manual-translation request was taken.
 */
public class CountSenResultBean {
}
