package me.solvaria.mx.three.guopan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
