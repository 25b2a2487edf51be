/*
 * Contract through which the Hilt component injects a CheckoutDonationInfoFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo;

public interface DonationInfoInjector {
    void inject(CheckoutDonationInfoFragment checkoutDonationInfoFragment);
}
