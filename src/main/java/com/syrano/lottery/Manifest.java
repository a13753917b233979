/*
 * Holds the app's custom JPush message permission name as a compile-time constant.
 */
package com.syrano.lottery;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.syrano.lottery.permission.JPUSH_MESSAGE";
  }
}
