/*
 * Applies a chosen loyalty card to the cart and brings the checkout screen in line with the
 * result. The repository call runs on the IO dispatcher; any throwable is reported and ends the
 * run with no screen update. A basket error shows its mapped message and reloads the parent view
 * model; otherwise the matching card is re-selected from the basket and the parent gets a retry
 * action.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.checkout.model.CheckoutActionAction
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.utils.CallerFinder

class LoyaltyCardAssignLambda(
    val presenter: CheckoutBonusCardDelegate,
    val loyaltyCard: LoyaltyCard
) {

    suspend operator fun invoke() {
        val cartOperationResult = try {
            withContext(Dispatchers.IO) {
                // Flags containing "family" choose the family cart; null or other flags choose the
                // main cart.
                val cardKind = when (loyaltyCard.flags?.contains("family")) {
                    true -> CartKind.FAMILY
                    else -> CartKind.MAIN
                }

                presenter.run {
                    selectBonusCardTypeInteractor.cartRepository.applyBonusCard(cardKind, preferQuickPayFlag.value)
                }
            }
        } catch (exception: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(error = exception, tag = CallerFinder.findCaller(), noNeedSendToAppmetrika = true, noNeedLog = true)
            return
        }

        // Only BASKET_ERROR yields a message; other codes or a null result info take the re-select
        // path.
        val errorCode = cartOperationResult.operationResultInfo?.error?.code
        val message = when (errorCode) {
            CartErrorCode.BASKET_ERROR -> presenter.cartErrorMessageMapper.map(errorCode)
            else -> null
        }

        if (message != null) {
            presenter.nav.showMessage(message, false)
            presenter.parent?.reloadViewModel()
        } else {
            presenter.run {
                // The card type the repository now reports picks the card, e.g. FAMILY selects the
                // first basket card flagged "family"; no match sets the selection to null.
                val cartKind = when (getCurrentBonusCardInteractor.cartRepository.cart()?.cart?.bonusInfo?.cardType) {
                    CartKind.FAMILY -> "family"
                    else -> "main"
                }

                basketLoyaltyCardInteractor.basketState.selectedLoyaltyCard =
                    parent?.delegates?.checkoutBonusDelegate?.basketDelegate?.basket?.loyaltyCards?.find { it.flags?.contains(cartKind) ?: false }
            }

            presenter.parent?.handleAction(CheckoutActionAction.RetryableError)
        }
    }
}
