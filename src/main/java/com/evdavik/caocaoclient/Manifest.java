package com.evdavik.caocaoclient;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name must match the one declared in the manifest for JPush message delivery.
   */
  public static final class permission {
    /**
     * For JPush user only.
     * This permission to receive your own JPush messages,
     * prevent other applications from receiving your message,
     * for the persent, require this permission.
     */
    public static final String JPUSH_MESSAGE="com.evdavik.caocaoclient.permission.JPUSH_MESSAGE";
  }
}
