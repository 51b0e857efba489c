package com.bellator.abpro.bean;

/**
 * Body of /User/readyLogin: the device's unique id, unsigned.
 */
public class RequestReadyLogin {
    private String uniqueId;

    public RequestReadyLogin(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
