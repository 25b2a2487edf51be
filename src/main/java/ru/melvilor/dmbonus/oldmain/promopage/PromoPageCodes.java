/*
 * Holds DEFAULT_CODE, an int constant equal to zero.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

public final class PromoPageCodes {

    public static final int DEFAULT_CODE = 0;

}
