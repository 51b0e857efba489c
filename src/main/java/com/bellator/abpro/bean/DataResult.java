package com.bellator.abpro.bean;

/**
 * The result part of a learnservice reply that carries an error number and its data (the DES text
 * of the data, or a plain value).
 */
public class DataResult {
    private int ErrorNo;
    private String Data;

    public int getErrorNo() {
        return ErrorNo;
    }

    public String getData() {
        return Data;
    }
}
