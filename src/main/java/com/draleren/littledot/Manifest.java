package com.draleren.littledot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id, matching APPLICATION_ID in BuildConfig.
     */
    public static final String C2D_MESSAGE = "com.draleren.littledot.permission.C2D_MESSAGE";
  }
}
