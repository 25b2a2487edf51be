/*
 * Applies a gift card through the basket repository on the p0_2.c context, then reloads the basket
 * with a GiftCard reason; on failure it also shows a general error toast.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import qw.p0_2
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.ui.R

/**
 * Применяет подарочную карту и перезагружает корзину; при ошибке дополнительно показывает тост.
 */
internal class GiftCardLoader(
    private val viewModel: BasketListViewModel,
    private val card: BasketGiftCard,
) {
    suspend operator fun CoroutineScope.invoke() {
        // runCatching also catches coroutine cancellation, so the failure branch rethrows
        // CancellationException first, and a cancelled scope neither reloads nor shows the toast.
        runCatching {
            withContext(p0_2.c) {
                viewModel.basketRepository.applyGiftCard(card)
            }
        }.onFailure { ex ->
            if (ex is CancellationException) throw ex
            ex.message
            viewModel.reloadBasket(BasketListViewModel.UpdateReason.GiftCard())
            viewModel.nav.showToast(viewModel.app.getString(R.string.general_toast_error), true)
        }.onSuccess {
            viewModel.reloadBasket(BasketListViewModel.UpdateReason.GiftCard())
        }
    }
}
