package valnorio.batterysaver;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
