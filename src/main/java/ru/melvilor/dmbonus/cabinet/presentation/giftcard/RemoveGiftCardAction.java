package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel;

/**
 * The card row's first action, which the gift card mapper puts on the card's QR button: opens the
 * card's barcode screen by its id.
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
        viewModel.getCabinetNavigator().openGiftCardInfo(giftCard.getId());
        return Unit.INSTANCE;
    }
}
