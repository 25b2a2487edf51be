/*
 * A no-argument callback bound to a BasketBonusCardMapper receiver that shows a message through
 * the mapper's navigation.
 */
package ru.melvilor.dmbonus.basket.mappers

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.zoo.R

class BonusCardBlockedMessageFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver,  owner,  name,  signature,  flags), () -> Unit {
    override fun invoke() {
        val mapper = receiver as BasketBonusCardMapper
        // The text comes from the string resource basket_bonus_card_blocked_snake_error via the
        // mapper's resManager, and true is passed as the second showMessage argument.
        mapper.nav.showMessage(mapper.resManager.getString(R.string.basket_bonus_card_blocked_snake_error), true)
    }
}
