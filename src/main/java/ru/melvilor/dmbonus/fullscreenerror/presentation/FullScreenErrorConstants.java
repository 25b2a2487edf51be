/*
 * Holds two integer constants, DEFAULT_FLAG and DEFAULT_VALUE, both zero.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation;

public final class FullScreenErrorConstants {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_VALUE = 0;
}
