/*
 * Opens the add-gift-card screen only while the limit check allows another card; otherwise it
 * shows an error dialog. invoke calls GiftCardMapper.isBelowLimit with cardId and the cards list.
 * If it returns true, the cabinet navigator opens the add screen with args. If false, the
 * navigator shows a message dialog titled with the max-quantity string.
 */
package ru.melvilor.dmbonus.basket.mappers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs;
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode;
import ru.melvilor.dmbonus.zoo.R;

public final class GiftCardLimitCheckAction implements Function0 {
    public final GiftCardMapper interactor;
    public final AddGiftCardArgs args;
    public final Long cardId;
    public final List cards;

    public GiftCardLimitCheckAction(GiftCardMapper interactor, AddGiftCardArgs args, Long cardId, List cards) {
        this.interactor = interactor;
        this.args = args;
        this.cardId = cardId;
        this.cards = cards;
    }

    @Override
    public final Object invoke() {
        // cardId is a nullable Long and is passed to isBelowLimit unchanged.
        if (GiftCardMapper.isBelowLimit(cardId, cards)) {
            this.interactor.cabinetNavigator.openAddGiftCard(args);
        } else {
            GiftCardMapper giftCardMapper = this.interactor;
            // The dialog body is built by formatVoucherCode from the
            // GIFT_CARD_MAX_QUANTITY_EXCEEDED API name rather than from a string resource.
            giftCardMapper.navigator.showMessageDialog(giftCardMapper.resManager.getString(R.string.gift_card_max_quantity_exceeded_title), giftCardMapper.formatVoucherCode(CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED.getNameFromApi()), false);
        }
        return Unit.INSTANCE;
    }
}
