/*
 * Holds a single result-code constant whose value is zero.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about;

public final class AboutResultCodes {
    public static final int resultCode = 0;
}
