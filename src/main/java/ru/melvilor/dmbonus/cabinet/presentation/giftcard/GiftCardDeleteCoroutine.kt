/*
 * Deletes one gift card by id on the IO dispatcher, and only when that call succeeds reloads the
 * cards with loading shown. Any throwable from the delete is reported through the view model's
 * exception handler and is not rethrown.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.utils.CallerFinder

class GiftCardDeleteCoroutine(
    private val viewModel: GiftCardsViewModel,
    private val model: GiftCardModel
) {
    suspend fun run() {
        val result = try {
            withContext(Dispatchers.IO) {
                viewModel.giftCardInteractor.deleteGiftCard(model.id)
            }
            Result.success(Unit)
        } catch (error: Throwable) {
            viewModel.exceptionHandler.reportError(error, CallerFinder.find(), true, true)
            Result.failure(error)
        }

        if (result.isSuccess) {
            viewModel.load(fromRefresh = false, showLoading = true)
        }
    }

}
