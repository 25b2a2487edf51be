/*
 * Holds one state code, DEFAULT, with the value 0.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo;

public final class DonationInfoStates {
    public static final int DEFAULT = 0;
}
