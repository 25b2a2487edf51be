/*
 * Deletes a gift card off the caller's thread: invoke starts a coroutine in the view model scope
 * that runs DeleteGiftCardBlock for the stored view model and card.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DeleteGiftCardAction implements Function0 {
    public final GiftCardsViewModel viewModel;
    public final GiftCardModel giftCard;

    public DeleteGiftCardAction(GiftCardsViewModel viewModel, GiftCardModel giftCard) {
        this.viewModel = viewModel;
        this.giftCard = giftCard;
    }

    @Override
    public final Object invoke() {
        // invoke returns at once; the coroutine runs later and is cancelled with the view model
        // scope when the view model is cleared.
        GiftCardsViewModel viewModel = this.viewModel;
        // Launches the deletion in the view model scope with default context and start
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteGiftCardBlock(viewModel, giftCard, null));
        return Unit.INSTANCE;
    }
}
