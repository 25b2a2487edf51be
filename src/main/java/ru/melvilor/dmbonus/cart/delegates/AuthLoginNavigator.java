/*
 * Callback on the favorites view model that opens the social sign-in entry point with a
 * basket-list authorization reason built with false.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

public final class AuthLoginNavigator implements Function0 {
    public final CartFavoritesViewModel owner;

    public AuthLoginNavigator(CartFavoritesViewModel cartFavoritesViewModel) {
        this.owner = cartFavoritesViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The first and third argument slots are left null; only the authorization reason is
        // filled in.
        this.owner.navAuthorization.openSocialEntry(new AuthSocialEntryPointArgument(null, new AuthorizationReason.BasketList3(false), null));
        return Unit.INSTANCE;
    }
}
