package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo;

/**
 * All three view types are 0, so comparing by value cannot tell them apart.
 */
public final class DonationInfoViewTypes {
    public static final int VIEW_TYPE_HEADER = 0;

    public static final int VIEW_TYPE_ITEM = 0;

    public static final int VIEW_TYPE_FOOTER = 0;
}
