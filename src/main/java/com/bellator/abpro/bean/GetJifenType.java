package com.bellator.abpro.bean;

/**
 * Signed request of /User/getJiFenType: the kinds of points and what each is worth.
 */
public class GetJifenType extends RequestBaseBean {
}
