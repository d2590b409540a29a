package com.pelmedor.jc6oa;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
