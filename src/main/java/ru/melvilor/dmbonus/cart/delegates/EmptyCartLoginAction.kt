/*
 * Click callback for a button. It ignores the button state and opens the social authorization
 * entry with reason LoginInCart, the basket auth title string as key and tag "cart_empty".
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class EmptyCartLoginAction(
    val presenter: BasketEmptyStateDelegate
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        presenter.authorizationNavigation.openSocialEntry(
            AuthSocialEntryPointArgument(
                key = presenter.resManager.getString(R.string.basket_necessary_auth_title),
                reasonModel = AuthorizationReason.LoginInCart,
                tag = "cart_empty"
            )
        )
    }
}
