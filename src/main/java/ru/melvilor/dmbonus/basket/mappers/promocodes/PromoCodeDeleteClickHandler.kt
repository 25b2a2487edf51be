/*
 * Forwards a delete-button tap to the given BasketStringReference, passing the tapped button
 * state's id as the argument.
 */
package ru.melvilor.dmbonus.basket.mappers.promocodes

import ru.melvilor.dmbonus.basket.presentation.BasketStringReference
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class PromoCodeDeleteClickHandler(private val deletePromoCode: BasketStringReference) : (ButtonIconItem.State) -> Unit {

    override fun invoke(state: ButtonIconItem.State) {
        deletePromoCode.invoke(state.id)
    }
}
