package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo;

/**
 * Distinct view types for the header, item and footer rows.
 */
public final class DonationInfoViewTypes {
    public static final int VIEW_TYPE_HEADER = 0;

    public static final int VIEW_TYPE_ITEM = 1;

    public static final int VIEW_TYPE_FOOTER = 2;
}
