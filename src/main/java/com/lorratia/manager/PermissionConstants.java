/*
 * Holds one constant: the app's custom permission name string for JPUSH_MESSAGE.
 */
package com.lorratia.manager;

public final class PermissionConstants {
  public static final class JpushPermission {
    public static final String JPUSH_MESSAGE = "com.lorratia.manager.permission.JPUSH_MESSAGE";
  }
}
