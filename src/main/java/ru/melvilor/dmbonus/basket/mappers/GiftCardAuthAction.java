/*
 * Opens social sign-in with a gift-card authorization reason. invoke resolves the gift-card reason
 * text through resManager. It calls androidx.core.os.d.b with the pair "KEY_ARGS" to args to
 * obtain a Bundle, and wraps that Bundle with the fromBasket flag in AuthorizationReason.GiftCard.
 * The reason text and that reason are then passed to the authorization navigator.
 */
package ru.melvilor.dmbonus.basket.mappers;

import android.os.Bundle;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.zoo.R;

public final class GiftCardAuthAction implements Function0 {
    public final GiftCardMapper interactor;
    public final boolean fromBasket;
    public final AddGiftCardArgs args;

    public GiftCardAuthAction(GiftCardMapper interactor, boolean fromBasket, AddGiftCardArgs args) {
        this.interactor = interactor;
        this.fromBasket = fromBasket;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        GiftCardMapper giftCardMapper = this.interactor;
        String reasonText = giftCardMapper.resManager.getString(R.string.gift_card_auth_reason_text);
        // The key "KEY_ARGS" is what any reader of this Bundle must use to get args back.
        Bundle bundle = androidx.core.os.d.b(TuplesKt.to("KEY_ARGS", this.args));
        boolean fromBasket = this.fromBasket;
        // No source string is passed here, unlike the basket auth actions, which forward theirs.
        giftCardMapper.authorizationNavigator.openSocialEntry(new AuthSocialEntryPointArgument(reasonText, new AuthorizationReason.GiftCard(fromBasket, bundle), null, 4));

        return Unit.INSTANCE;
    }
}
