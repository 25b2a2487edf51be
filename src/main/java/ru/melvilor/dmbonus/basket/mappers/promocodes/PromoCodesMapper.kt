/*
 * Declares the state of the promo-code block as a nested holder class; PromoCodesMapper itself has
 * no other members. The state carries the applied vouchers, an editable flag, texts, an applied
 * flag and callbacks for applying a code, showing info and handling a flag.
 */
package ru.melvilor.dmbonus.basket.mappers.promocodes

import ru.melvilor.dmbonus.basket.presentation.BasketFlagReference
import ru.melvilor.dmbonus.basket.presentation.BasketRetryReference
import ru.melvilor.dmbonus.basket.presentation.BasketSearchReference
import ru.melvilor.dmbonus.basket.presentation.BasketStringReference
import ru.melvilor.dmbonus.model.basket.AppliedVouchers

class PromoCodesMapper {

    /**
     * deletePromoCode has no val, so it is only a constructor argument and is not kept as a
     * property of the state.
     */
    class PromoCodesState(
        val promoCodes: List<AppliedVouchers>,
        val isEditable: Boolean,
        val title: String?,
        val subtitle: String?,
        val isApplied: Boolean,
        val applyPromoCode: BasketRetryReference,
        deletePromoCode: BasketStringReference,
        val promoCodeInfo: BasketSearchReference?,
        val promoCodeHandler: BasketFlagReference?
    )
}
