/*
 * Validates one gift card through the delegate's status interactor on the IO dispatcher and, when
 * validation throws, informs the parent listener and shows a snackbar picked by the exception
 * type. A successful validation leaves the UI untouched here. All collaborators are reached
 * through the shared GiftCardBlockDelegate.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.giftcard.GiftCardMaxApplyQuantityException
import ru.melvilor.dmbonus.domain.giftcard.InvalidGiftDateFromException
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class GiftCardApplyLambda(
    private val delegate: GiftCardBlockDelegate,
    private val giftCard: BasketGiftCardModel,
    private val giftCardUse: BasketGiftCardModel
) {

    suspend fun invoke() {
        // Any failure is reported to the error handler and kept as a failed result
        val result = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    // A null token is sent as an empty string, and giftCardUse contributes only
                    // its use value while giftCard supplies the token.
                    delegate.changeGiftCardStatusInteractor.validateGiftCard(giftCard.token.orEmpty(), giftCardUse.use, false)
                }
            )
        } catch (throwable: Throwable) {
            delegate.exceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
            Result.failure(throwable)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            delegate.parentListener?.onSuccess()
            // Date and max-quantity failures get snackbars that the mapper builds from data
            // carried on the exception, and any other error falls back to a generic error string.
            when (error) {
                is InvalidGiftDateFromException -> {
                    delegate.nav.showSnackbarItem(delegate.cabinetGiftCardListItemMapper.createSnackbar(error.giftCard))
                }
                is GiftCardMaxApplyQuantityException -> {
                    delegate.nav.showSnackbarItem(delegate.cabinetGiftCardListItemMapper.createAmountSnackbar(error.maxQuantity))
                }
                else -> {
                    delegate.nav.showSnackbarText(delegate.resManager.getString(R.string.general_toast_error), true)
                }
            }
        }
    }

}
