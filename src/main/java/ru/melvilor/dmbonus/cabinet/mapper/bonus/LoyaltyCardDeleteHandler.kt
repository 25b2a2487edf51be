/*
 * Adapts a button click to a loyalty-card deletion. The card is bound at construction, and each
 * invoke hands it to the delete action, ignoring the button state.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import ru.melvilor.dmbonus.cabinet.presentation.bonus.delete.LoyaltyCardDeleteAction
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class LoyaltyCardDeleteHandler(private val deleteAction: LoyaltyCardDeleteAction, private val card: LoyaltyCard) : (ButtonItem.State) -> Unit {
    
    override fun invoke(state: ButtonItem.State) {
        deleteAction.invoke(card)
    }

}
