package com.bellator.abpro.base;

/**
 * Placeholder reply type of screens whose onSuccessShowData receives nothing.
 */
public class RetJsonBean {
}
