/*
 * Holds DEFAULT_VALUE, an int constant equal to zero.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

public final class PromoPageDefaults {
    public static final int DEFAULT_VALUE = 0;
}
