/*
 * Adds a gift card from a number and PIN, then hands the outcome back to the owning
 * GiftCardViewModel. The add call runs on the IO dispatcher. A null reply, or a reply with no
 * type, becomes a GiftCardAddedData of type UNKNOWN. Any failure is first reported through the
 * owner's error delegate. Success then leads to showSuccessAndGoBack, and failure leads to
 * showErrorState and, where possible, a message built from the server's error code.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.domain.giftcard.AddGiftCardLambda
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GiftCardType
import ru.melvilor.dmbonus.model.cabinet.giftcard.GiftCardErrorResponse
import ru.melvilor.dmbonus.utils.CallerFinder

class GiftCardSubmitLambda(
    private val owner: GiftCardViewModel,
    private val number: String,
    private val pin: String,
    private val flag: Boolean
) {
    /**
     * The coroutineScope argument is not read. The work runs in the caller's coroutine, and only
     * the add call itself moves to IO.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = kotlin.runCatching {
            withContext(Dispatchers.IO, AddGiftCardLambda(owner.giftCardInteractor, number, pin, null))?.let {
                GiftCardAddedData(
                    it.type ?: GiftCardType.UNKNOWN,
                    isTooEarly = it.isTooEarly,
                    validFromDate = it.validFromDate
                )
            } ?: GiftCardAddedData(
                GiftCardType.UNKNOWN,
                isTooEarly = false,
                validFromDate = null
            )
        }
            .onFailure {
                // Reporting happens inside runCatching's chain, so every failure is logged before
                // the success or failure branches below run.
                owner.exceptionHandlerDelegate.reportError(it, CallerFinder.getCaller(), false, true)
            }

        // The flag given to the constructor is passed on unchanged to decide how the success
        // screen behaves.
        result.onSuccess { owner.showSuccessAndGoBack(it, flag) }

        result.onFailure {
            owner.showErrorState()

            // Any error in this block is swallowed, so only the error state stays visible. This
            // covers a cause that is not an HttpException, a missing body, or a body that Gson
            // cannot parse into a code.
            try {
                owner.router.showMessage(
                    owner.giftCardItemStateFormatter.formatVoucherCode(
                        owner.gson.fromJson(
                            (it as HttpException).response()?.errorBody()?.string()?.trim(),
                            GiftCardErrorResponse::class.java
                        ).code.orEmpty()
                    ),
                    false
                )
            }
            catch (e: Throwable) { /*ignore*/ }
        }
    }
}
