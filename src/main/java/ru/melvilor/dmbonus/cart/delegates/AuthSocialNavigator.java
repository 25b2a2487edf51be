/*
 * Callback on the delete-products delegate that opens social authorization, passing the
 * delete-with-move-to-favorites reason as the authorization cause.
 */
package ru.melvilor.dmbonus.cart.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

public final class AuthSocialNavigator implements Function0 {
    public final CartDeleteProductsDelegate owner;

    public AuthSocialNavigator(CartDeleteProductsDelegate cartDeleteProductsDelegate) {
        this.owner = cartDeleteProductsDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Calls openAuthSocial rather than openSocialEntry, and the reason is a shared singleton
        // instance rather than a new object.
        this.owner.navAuthorization.openAuthSocial(new AuthSocialEntryPointArgument(null, AuthorizationReason.DeleteWithMoveToFavorites.INSTANCE, null, 5));
        return Unit.INSTANCE;
    }
}
