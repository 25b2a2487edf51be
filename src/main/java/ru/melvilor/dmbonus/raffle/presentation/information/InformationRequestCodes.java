/*
 * Defines REQUEST_NONE as 0, the only request code here.
 */
package ru.melvilor.dmbonus.raffle.presentation.information;

public final class InformationRequestCodes {
    public static final int REQUEST_NONE = 0;
}
