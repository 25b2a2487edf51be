/*
 * Switches the cart to the family kind when the card's flags contain "family" and to the main kind
 * otherwise, including when flags are null, passing along the current quick-pay preference.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

internal class FamilyTypeLambda(private val delegate: CartBonusDelegate, private val card: LoyaltyCard) {
    suspend operator fun invoke(): CartRootModel = delegate.selectBonusCardTypeInteractor.changeCartKind(
        if (card.flags?.contains("family") == true) CartKind.FAMILY else CartKind.MAIN,
        delegate.preferQuickPayFlag.value
    )
}
