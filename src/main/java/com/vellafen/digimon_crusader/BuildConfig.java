package com.vellafen.digimon_crusader;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
