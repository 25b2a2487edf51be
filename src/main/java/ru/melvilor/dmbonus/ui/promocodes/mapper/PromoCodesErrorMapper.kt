/*
 * Turns a domain promo code error into the message shown to the user, or null when there is no
 * error. Most cases load a fixed string resource. Cart API v3 errors carry their own text, which
 * is used only while the BasketApiV3 flag is on.
 */
package ru.melvilor.dmbonus.ui.promocodes.mapper

import ru.melvilor.dmbonus.domain.promocodes.model.PromoCodeError
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class PromoCodesErrorMapper(
        private val resManager: ResourceManager,
        private val feature: FeatureFlags
) {
    /**
     * The flag is read once per mapper instance, on the first v3 error, so later flag changes do
     * not affect this instance.
     */
    private val isCartApiV3Enabled by lazy { feature.isEnabled(FeatureFlag.BasketApiV3) }

    /**
     * Used as an expression, this when must cover every error case, so a new PromoCodeError case
     * needs a branch here before the code compiles.
     */
    fun map(error: PromoCodeError?) = when(error) {
        null -> null
        is PromoCodeError.CartApiV3Error -> {
            if (isCartApiV3Enabled)
                error.text
            else
                resManager.getString(R.string.promo_code_not_found)
        }
        PromoCodeError.NotFound -> resManager.getString(R.string.promo_code_not_found)
        PromoCodeError.Expired -> resManager.getString(R.string.promo_code_expired)
        PromoCodeError.NotCompatible -> resManager.getString(R.string.promo_code_not_compatible)
        PromoCodeError.NumberExceeded -> resManager.getString(R.string.promo_codes_number_exceed)
        PromoCodeError.SubstitutedVouchers -> resManager.getString(R.string.promocodes_with_same_vouchers_substituted)
        is PromoCodeError.SmallTotalSum -> resManager.getString(R.string.small_total_sum, resManager.getString(R.string.price_format, error.sum))
        PromoCodeError.NotEligibleWithPromotions -> resManager.getString(R.string.not_eligible_with_promotions)
        PromoCodeError.NotNewCustomer -> resManager.getString(R.string.promo_codes_not_new_customer)
        PromoCodeError.InvalidProducts -> resManager.getString(R.string.invalid_products)
        PromoCodeError.GreaterDiscountApplied -> resManager.getString(R.string.promo_code_with_greater_discount_applied)
    }
}
