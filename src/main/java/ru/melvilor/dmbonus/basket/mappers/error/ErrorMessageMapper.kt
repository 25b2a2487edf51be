/*
 * Maps a cart error code to a localized message through a ResourceProvider. Codes without a branch
 * give null. Most codes resolve to a fixed string. MAX_PRODUCT_QUANTITY_EXCEED and
 * GIFT_CARD_MAX_APPLY_QUANTITY_EXCEEDED pass the caller's arguments into a format string.
 * PROMOCODE_SMALL_TOTAL_SUM first formats its first argument as a price and then nests that price
 * in the message. Callers must therefore be ready for a missing message.
 */
package ru.melvilor.dmbonus.basket.mappers.error

import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ErrorMessageMapper(private val resManager: ResourceProvider) {

    /**
     * args are read only by the formatted branches, so other codes ignore them. For formatted
     * codes, the count and types of args should match the placeholders of the chosen resource.
     */
    fun toMessage(code: CartErrorCode, vararg args: Any?): String? {
        // runCatching wraps the whole when, so an exception from any branch, such as a formatting
        // failure, becomes null through getOrNull instead of propagating to the caller.
        return runCatching {
            when (code) {
                CartErrorCode.MAX_CART_QUANTITY_EXCEED -> {
                    resManager.getString(R.string.cart_is_full_toast_error)
                }
                CartErrorCode.MAX_PRODUCT_QUANTITY_EXCEED -> {
                    // The spread operator passes each element of args as its own format argument
                    // rather than passing the array as one value.
                    resManager.getFormattedString(
                        R.string.max_product_quantity_exceed_error,
                        *args
                    )
                }
                CartErrorCode.INVALID_PRODUCT -> {
                    resManager.getString(R.string.add_invalid_product_error)
                }
                CartErrorCode.PRODUCT_NOT_FOUND_IN_CART -> {
                    resManager.getString(R.string.product_not_found_in_cart_error)
                }
                CartErrorCode.MOVE_TO_FAVORITES_FAILED -> {
                    resManager.getString(R.string.cart_delete_products_with_move_to_favorites_error)
                }
                CartErrorCode.GIFT_CARD_SERVICE_EXCEPTION -> {
                    resManager.getString(R.string.gift_card_service_exception)
                }
                CartErrorCode.GIFT_CARD_ALREADY_EXISTS -> {
                    resManager.getString(R.string.gift_card_already_used)
                }
                CartErrorCode.GIFT_CARD_EXPIRED -> {
                    resManager.getString(R.string.gift_card_time_out)
                }
                CartErrorCode.GIFT_CARD_BLOCKED -> {
                    resManager.getString(R.string.gift_card_blocked)
                }
                CartErrorCode.GIFT_CARD_INVALID -> {
                    resManager.getString(R.string.gift_card_wrong_number_or_ping)
                }
                CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED -> {
                    resManager.getString(R.string.gift_card_max_quantity_exceeded)
                }
                CartErrorCode.GIFT_CARD_MAX_APPLY_QUANTITY_EXCEEDED -> {
                    resManager.getFormattedString(
                        R.string.gift_card_max_apply_quantity_exceeded,
                        *args
                    )
                }
                CartErrorCode.INVALID_BONUS_CARD_TYPE -> {
                    resManager.getString(R.string.basket_bonus_card_invalid_type_error)
                }
                // INVALID_VOUCHER and PROMOCODE_NOT_FOUND resolve to the same promo_code_not_found
                // text.
                CartErrorCode.INVALID_VOUCHER -> {
                    resManager.getString(R.string.promo_code_not_found)
                }
                CartErrorCode.PROMOCODE_CALCULATION_ERROR -> {
                    resManager.getString(R.string.promo_code_try_again_later)
                }
                CartErrorCode.PROMOCODE_NOT_APPLICABLE, CartErrorCode.INVALID_PROMO_TEMP_UNAVAILABLE -> {
                    resManager.getString(R.string.promo_code_invalid_temp_unavailable)
                }
                CartErrorCode.PROMOCODE_NOT_FOUND -> {
                    resManager.getString(R.string.promo_code_not_found)
                }
                CartErrorCode.PROMOCODE_INVALID_PRODUCTS -> {
                    resManager.getString(R.string.invalid_products)
                }
                CartErrorCode.PROMOCODE_EXPIRED -> {
                    resManager.getString(R.string.promo_code_expired)
                }
                CartErrorCode.PROMOCODE_WITH_GREATER_DISCOUNT_APPLIED -> {
                    resManager.getString(R.string.promo_code_with_greater_discount_applied)
                }
                CartErrorCode.PROMOCODE_NUMBER_EXCEEDED -> {
                    resManager.getString(R.string.promo_codes_number_exceed)
                }
                CartErrorCode.PROMOCODE_NOT_ELIGIBLE -> {
                    resManager.getString(R.string.not_eligible_with_promotions)
                }
                CartErrorCode.PROMOCODE_NOT_NEW_CUSTOMER -> {
                    resManager.getString(R.string.promo_codes_not_new_customer)
                }
                CartErrorCode.PROMOCODE_SUBSTITUTED -> {
                    resManager.getString(R.string.promocodes_with_same_vouchers_substituted)
                }
                CartErrorCode.PROMOCODE_NOT_COMPATIBLE -> {
                    resManager.getString(R.string.promo_code_not_compatible)
                }
                CartErrorCode.PROMOCODE_SMALL_TOTAL_SUM -> {
                    // The amount is used only if a first argument exists, is non-null and its
                    // toString is non-empty. For example, args = (500) formats "500" with
                    // price_format, and that text fills small_total_sum. With no args, a null
                    // first argument or an empty string, the fallback text without an amount is
                    // returned.
                    params@ args.getOrNull(0)?.toString()?.takeIf { it.isNotEmpty() }?.let { minSp ->
                        resManager.getFormattedString(
                            R.string.small_total_sum,
                            resManager.getFormattedString(R.string.price_format, minSp)
                        )
                    }
                        ?: resManager.getString(R.string.promo_small_total_sum_without_args)
                }
                CartErrorCode.PROMOCODE_NOT_ELIGIBLE_FOR_REGION -> {
                    resManager.getString(R.string.promo_code_not_eligible_for_region)
                }
                else -> null
            }
        }.getOrNull()
    }
}
