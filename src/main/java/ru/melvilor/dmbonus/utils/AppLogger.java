/*
 * Static wrappers over android.util.Log. Most methods write under the fixed tag AppLogger, while d
 * and vid take the caller's tag. LogLevel values go through priority to pick a Log priority, and
 * Level values are mapped inline in their own overload. Throwables are written as their full
 * stack-trace text, not just their message.
 */
package ru.melvilor.dmbonus.utils;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class AppLogger {

    private static final String TAG = "AppLogger";

    public enum LogLevel {
        v,
        d,
        i,
        w,
        e,
        VERBOSE,
        ERROR
    }

    /** The level as the other half of the callers name it. */
    public enum Level {
        v,
        VERBOSE,
        WARNING,
        ERROR,
        DEFAULT
    }

    /** The areas whose messages carry their own tag. */
    public enum Tag {
        SOCKET,
        SPAY
    }

    public static void init() {
        LogLevel level = LogLevel.v;
    }

    public static void logException(Throwable throwable) {
        // The level is fixed at v, which priority maps to Log.VERBOSE, so this always logs the
        // stack trace at verbose priority.
        LogLevel level = LogLevel.v;
        Log.println(priority(level), TAG, Log.getStackTraceString(throwable));
    }

    public static void log(Throwable throwable) {
        Log.v(TAG, Log.getStackTraceString(throwable));
    }

    public static void log(String message, LogLevel level) {
        Log.println(priority(level), TAG, message);
    }

    public static void log(String message, Level level) {
        // Only ERROR and WARNING get their own priority. v, VERBOSE and DEFAULT all fall through
        // to Log.VERBOSE.
        Log.println(level == Level.ERROR ? Log.ERROR : level == Level.WARNING ? Log.WARN : Log.VERBOSE, TAG, message);
    }

    public static void log(LogLevel level, Throwable throwable) {
        Log.println(priority(level), TAG, Log.getStackTraceString(throwable));
    }

    /** The message is built only here, when it is logged. */
    public static void log(LogLevel level, Function0<String> message) {
        Log.println(priority(level), TAG, message.invoke());
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void exception(Throwable throwable) {
        logError(throwable);
    }

    public static void e(Throwable throwable) {
        logError(throwable);
    }

    public static void i(Throwable throwable) {
        Log.i(TAG, Log.getStackTraceString(throwable));
    }

    public static void v(String message) {
        Log.v(TAG, message);
    }

    public static void v(Throwable throwable) {
        log(throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    /** Impression tracking's messages, under the view's or direction's tag. */
    public static void vid(String tag, String message) {
        Log.v(tag, message);
    }

    public static void ld(String message) {
        Log.d(TAG, message);
    }

    public static void lwarn(Object message) {
        Log.w(TAG, String.valueOf(message));
    }

    /**
     * Maps LogLevel to a Log priority: d to DEBUG, i to INFO, w to WARN, and both e and ERROR to
     * ERROR.
     */
    private static int priority(LogLevel level) {
        switch (level) {
            case d: return Log.DEBUG;
            case i: return Log.INFO;
            case w: return Log.WARN;
            case e:
            case ERROR: return Log.ERROR;
            // v and VERBOSE land here, as would any constant added to LogLevel without its own
            // case.
            default: return Log.VERBOSE;
        }
    }

    public static final class Companion {
    }
}
