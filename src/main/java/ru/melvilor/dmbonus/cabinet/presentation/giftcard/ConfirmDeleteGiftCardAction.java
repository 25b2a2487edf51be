/*
 * Builds the confirmation step for deleting a gift card: invoke reads the card type title, two
 * button labels and the dialog navigator from the view model, then shows a dialog that carries a
 * DeleteGiftCardAction for the same view model and card. Nothing is deleted inside invoke itself.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper;
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator;
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class ConfirmDeleteGiftCardAction implements Function0 {
    public final GiftCardsViewModel viewModel;
    public final GiftCardModel giftCard;

    public ConfirmDeleteGiftCardAction(GiftCardsViewModel viewModel, GiftCardModel giftCard) {
        this.viewModel = viewModel;
        this.giftCard = giftCard;
    }

    @Override
    public final Object invoke() {
        GiftCardsViewModel viewModel = this.viewModel;
        BasketGiftCardMapper mapper = viewModel.getGiftCardItemFormatter();
        GiftCardModel giftCard = this.giftCard;
        // The dialog text is only the card type's title from the basket mapper; no sentence is
        // built here.
        String message = mapper.getGiftCardTypeTitle(giftCard.getType());
        DialogNavigator navigator = viewModel.getDialogNavigator();
        ResourceProvider resources = viewModel.getResourceManager$zoo();
        // Asks for confirmation; deletion runs only when the user confirms
        navigator.showDialog(message, null,
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.gift_card_yes_delete),
                resources.getString(ru.melvilor.dmbonus.zoo.R.string.gift_card_cancel),
                new DeleteGiftCardAction(viewModel, giftCard), null, null, null, null);
        // Unit.INSTANCE is returned so the class can serve as a Kotlin no-result callback under
        // Function0.
        return Unit.INSTANCE;
    }
}
