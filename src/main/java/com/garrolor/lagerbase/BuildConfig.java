package com.garrolor.lagerbase;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.garrolor.lagerbase";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.0.13(.1)";
}
