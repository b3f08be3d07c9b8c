package com.melvolio.logomatch;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
