/*
 * Applies a gift card during checkout in three nested steps. The launcher starts a coroutine and
 * stores its job on the delegate. The task runs the request on the IO dispatcher and turns the
 * result into UI effects. The request asks the status interactor to validate the card. Both
 * success and failure clear isProcessing and report a ValidationError state to the parent, and
 * failures also show a snackbar chosen by exception type.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.giftcard.GiftCardMaxApplyQuantityException
import ru.melvilor.dmbonus.domain.giftcard.InvalidGiftDateFromException
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.zoo.R

class GiftCardApplyLauncher(
    private val delegate: GiftCardDelegate,
    private val giftCardModel: BasketGiftCardModel,
    private val giftCardModelUse: BasketGiftCardModel,
) {
    fun launch(coroutineScope: CoroutineScope) {
        with(delegate) {
            // The job is kept in the delegate's loadJob. Each launch overwrites the reference left
            // by the previous one.
            loadJob = coroutineScope.launch {
                ApplyGiftCardTask(delegate, giftCardModel, giftCardModelUse).run()
            }
        }
    }

    class ApplyGiftCardTask(
        private val delegate: GiftCardDelegate,
        private val giftCardModel: BasketGiftCardModel,
        private val giftCardModelUse: BasketGiftCardModel,
    ) {
        suspend fun run() {
            with(delegate) {
                // runCatching also catches cancellation, which is rethrown
                // below and shows no message.
                kotlin.runCatching {
                    withContext(Dispatchers.IO) {
                        ApplyGiftCardRequest(delegate, giftCardModel, giftCardModelUse).run()
                    }
                }
                    .onFailure {
                        // This check comes before isProcessing is reset, so a cancelled apply
                        // leaves the flag unchanged and reports no error state to the parent.
                        if (it is CancellationException) throw it
                        isProcessing = false
                        // Date and quantity failures get specific snackbars built from the
                        // exception's card or limit, and any other failure shows the generic error
                        // string.
                        when (it) {
                            is InvalidGiftDateFromException -> nav.showSnackbarItem(
                                cabinetGiftCardListItemMapper
                                    .createSnackbar(it.giftCard)
                            )
                            is GiftCardMaxApplyQuantityException -> nav.showSnackbarItem(
                                cabinetGiftCardListItemMapper
                                    .createAmountSnackbar(it.maxQuantity)
                            )
                            else -> nav.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
                        }
                        parent?.handleAction(CheckoutErrorState.ValidationError)
                    }
                    .onSuccess {
                        isProcessing = false
                        parent?.viewModel?.delegateHolder?.analyticsDelegate?.cartAnalytics?.updateCheckoutState()
                        // Success reports the same ValidationError state as failure does, but only
                        // after refreshing the checkout state in the cart analytics.
                        parent?.handleAction(CheckoutErrorState.ValidationError)
                    }
            }
        }

        class ApplyGiftCardRequest(
            private val delegate: GiftCardDelegate,
            private val giftCardModel: BasketGiftCardModel,
            private val giftCardModelUse: BasketGiftCardModel,
        ) {
            suspend fun run(): CartRootModel {
                // Returns the interactor's CartRootModel. A null token is passed through
                // orEmpty(), and the use flag is read from the second model, not from the token's
                // model.
                return delegate.changeGiftCardStatusInteractor
                    .validateGiftCard(
                        giftCard = giftCardModel.token.orEmpty(),
                        isValuationInternal = giftCardModelUse.use,
                        isCheckout = true,
                    )
            }
        }
    }
}
