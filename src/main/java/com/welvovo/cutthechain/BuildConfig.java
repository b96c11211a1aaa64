package com.welvovo.cutthechain;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
