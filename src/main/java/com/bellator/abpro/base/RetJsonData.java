package com.bellator.abpro.base;

/**
 * Common head of a MyOkhttpConnet reply: its status code and message.
 */
public class RetJsonData {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
