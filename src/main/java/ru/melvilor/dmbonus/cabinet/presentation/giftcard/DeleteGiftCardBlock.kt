package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * The confirmed deletion of one gift card (DeleteGiftCardAction launches it in the view model's
 * scope): the card is deleted on the backend, then the list is shown again from the answer the
 * repository keeps. A failure is reported and the list stays as it was.
 */
class DeleteGiftCardBlock(
    private val viewModel: GiftCardsViewModel,
    private val giftCard: GiftCardModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                viewModel.giftCardInteractor.giftCardRepository.deleteGift(giftCard.id)
            }
        } catch (e: Throwable) {
            viewModel.exceptionHandler.reportError(e, CallerFinder.getCaller(), true, true)
            return
        }
        viewModel.launchLoad(showProgress = true, reload = true)
    }
}
