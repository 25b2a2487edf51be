/*
 * Holds a single public int constant set to zero.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support;

public final class SupportConstants {
    public static final int DEFAULT_VALUE = 0;

}
