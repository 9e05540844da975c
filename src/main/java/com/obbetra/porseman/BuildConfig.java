package com.obbetra.porseman;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
