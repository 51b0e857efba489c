/*
 * Holds the push-message permission name as a string constant.
 */
package com.bellator.abpro;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.melvovel.pro.permission.JPUSH_MESSAGE";
  }
}
