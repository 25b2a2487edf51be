package ru.melvilor.dmbonus.utils;

import android.util.Log;

public final class AppLogger {

    public enum LogLevel {
        v,
        d,
        i,
        w,
        e
    }

    public static void init() {
        LogLevel level = LogLevel.v;
    }

    public static void logException(Throwable throwable) {
        LogLevel level = LogLevel.v;
        Log.getStackTraceString(throwable);
    }

    /**
     * Empty; every member is static on AppLogger.
     */
    public static final class Companion {
    }
}
