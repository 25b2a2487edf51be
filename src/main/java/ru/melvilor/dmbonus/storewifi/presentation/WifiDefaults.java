/*
 * Holds one constant, DEFAULT, equal to zero.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

public final class WifiDefaults {
    public static final int DEFAULT = 0;
}
