package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel;

/**
 * Removes the card by id directly, without showing a confirmation dialog (the same deletion that
 * DeleteGiftCardAction runs after the dialog).
 */
public final class RemoveGiftCardAction implements Function0 {
    public final GiftCardsViewModel viewModel;
    public final GiftCardModel giftCard;

    public RemoveGiftCardAction(GiftCardsViewModel viewModel, GiftCardModel giftCard) {
        this.viewModel = viewModel;
        this.giftCard = giftCard;
    }

    @Override
    public final Object invoke() {
        new DeleteGiftCardAction(viewModel, giftCard).invoke();
        return Unit.INSTANCE;
    }
}
