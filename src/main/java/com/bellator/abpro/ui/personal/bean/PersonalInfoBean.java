package com.bellator.abpro.ui.personal.bean;

/**
 * Payload type of the profile screen's onSuccessShowData, which nothing calls.
 */
public class PersonalInfoBean {
}
