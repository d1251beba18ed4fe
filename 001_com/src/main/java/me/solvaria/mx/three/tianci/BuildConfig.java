package me.solvaria.mx.three.tianci;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
