/*
 * Holds one int constant, DEFAULT_VALUE, which is zero.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation;

public final class SelectLocationConstants {
    public static final int DEFAULT_VALUE = 0;
}
