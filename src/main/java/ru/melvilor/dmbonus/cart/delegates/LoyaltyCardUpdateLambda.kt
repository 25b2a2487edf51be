/*
 * Applies a loyalty card's cart kind through FamilyTypeLambda on the IO dispatcher, then reacts to
 * the returned cart. A thrown failure is reported and ends the call with nothing shown, and only a
 * BONUS_CARD_TYPE_ERROR result leads on to a toast and the parent listener's onSuccess.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.utils.findCaller

internal class LoyaltyCardUpdateLambda(private val delegate: CartBonusDelegate, private val card: LoyaltyCard) {
    suspend operator fun invoke() {
        val exceptionHandler = delegate.exceptionHandler
        val newCart = try {
            withContext(Dispatchers.IO) {
                FamilyTypeLambda(
                    delegate,
                    card
                ).invoke()
            }
        } catch (throwable: Throwable) {
            exceptionHandler.reportError(throwable, findCaller(), true, true)
            null
        }
        if (newCart == null) return
        val code = newCart.operationResultInfo?.error?.code
        // No error code, any other code, or a null mapped message returns here, so neither the
        // toast nor the listener runs.
        val message = when (code) {
            CartErrorCode.BONUS_CARD_TYPE_ERROR -> delegate.errorMessageMapper.map(code)
            else -> null
        } ?: return
        delegate.navigator.showToast(message, false)
        delegate.parentListener?.onSuccess()
    }
}
