/*
 * Runs the basket sign-in flow: the optional beforeAuth callback first, then a cart-edit report on
 * the BasketBonusItemFactory, then navigation to the social entry point. The navigation argument
 * carries the basket reason text from resources, the BasketList3 authorization reason and the
 * source string.
 */
package ru.melvilor.dmbonus.basket.mappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.zoo.R;

public final class BasketAuthDialogAction implements Function0 {
    public final Function0 beforeAuth;
    public final BasketBonusItemFactory viewModel;
    public final AuthorizationReason.BasketList3 authReason;
    public final String source;

    public BasketAuthDialogAction(Function0 beforeAuth, BasketBonusItemFactory viewModel, AuthorizationReason.BasketList3 authReason, String source) {
        this.beforeAuth = beforeAuth;
        this.viewModel = viewModel;
        this.authReason = authReason;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // A null beforeAuth is skipped, leaving only the report and the navigation.
        Function0 function0 = this.beforeAuth;
        if (function0 != null) {
            function0.invoke();
        }

        BasketBonusItemFactory basketBonusItemFactory = this.viewModel;
        basketBonusItemFactory.reportCartEdit();
        // The reason string is resolved through resManager at invoke time, not when the action is
        // constructed.
        basketBonusItemFactory.navAuthorization.openSocialEntry(new AuthSocialEntryPointArgument(basketBonusItemFactory.resManager.getString(R.string.basket_auth_reason_text), this.authReason, this.source));

        return Unit.INSTANCE;
    }
}
