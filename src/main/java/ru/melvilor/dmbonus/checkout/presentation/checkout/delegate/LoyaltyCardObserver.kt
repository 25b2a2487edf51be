/*
 * Watches loyalty card updates and, only when a card differs from the one stored in user input,
 * launches assignBonusCard in the bonus card delegate's scope; equal cards are ignored.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard

internal class LoyaltyCardObserver(
    private val owner: CheckoutBonusCardDelegate
) : Observer<LoyaltyCard> {

    override fun onChanged(loyaltyCard: LoyaltyCard) {
        if (owner.basketLoyaltyCardInteractor.userInputRepository.loyaltyCard != loyaltyCard) {
            owner.getDelegateScope().launch {
                owner.assignBonusCard(loyaltyCard)
            }
        }
    }

}
