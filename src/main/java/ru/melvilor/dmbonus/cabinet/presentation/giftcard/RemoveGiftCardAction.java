package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel;

/**
 * Removes the card by id through the delegate directly, without showing a confirmation dialog.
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
        viewModel.giftCardsDelegate.removeGiftCard(giftCard.getId());
        return Unit.INSTANCE;
    }
}
