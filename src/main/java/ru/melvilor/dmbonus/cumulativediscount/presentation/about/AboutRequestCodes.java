/*
 * Holds a single request-code constant whose value is zero.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about;

public final class AboutRequestCodes {
    public static final int requestCode = 0;
}
