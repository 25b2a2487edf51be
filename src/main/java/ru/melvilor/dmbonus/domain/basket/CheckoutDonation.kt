/*
 * Converts a donation in whole currency units into the currency's minor units and sends it to the
 * checkout repository, along with the quick-pay flag. The currency precision comes from the
 * checkout cart state, or from the plain cart state when checkout has no cart. getDonationAmount
 * reads the stored donation back from the cart repository's user info.
 */
package ru.melvilor.dmbonus.domain.basket

import ru.melvilor.dmbonus.domain.cartCheckout.CartCheckoutRepositoriesUseCase
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import kotlin.math.pow

class CheckoutDonation(
    private val cartCheckoutRepository: CartRepository,
    private val enableCheckoutDonationInteractor: CartCheckoutRepositoriesUseCase,
    featureFlags: FeatureFlagManager,
) {

    internal val donationsFeatureEnabled by featureFlags.lazyBooleanFlag(FeatureFlag.DonationsFeature)
    private val preferQuickPay by featureFlags.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    fun getDonationAmount(): Int? {
        // Returns null when the user info, its prices or its donation is missing.
        return cartCheckoutRepository.getUserInfo()?.prices?.donation?.toInt()
    }

    suspend fun updateDonation(donation: Int?) {
        val donationCommon = donation.orZeroInt().toLong()
        // The lazy flag is read once here, and that value goes into the request below.
        val quickPayEnabled = preferQuickPay

        val currentCheckoutModel = enableCheckoutDonationInteractor.cartCheckoutRepository.getCartState()

        // Falls back to the cart repository's state only when the checkout state or its cart is
        // null.
        val currentCart = currentCheckoutModel?.cart ?: enableCheckoutDonationInteractor.cartRepository.getCartState()?.cart
        // A missing precision goes through orZeroInt before the power is taken; for example, a
        // donation of 150 with precision 2 is sent as 150 * 10^2 = 15000.
        val currencyExponent = currentCart?.info?.currency?.precision
        // The donation is sent in minor currency units
        enableCheckoutDonationInteractor.cartCheckoutRepository.enableCheckoutDonation(
            donationCommon * 10.0.pow(currencyExponent.orZeroInt()).toLong(), quickPayEnabled
        )
    }
}
