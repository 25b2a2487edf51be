/*
 * Handles a delete-products result. When the result asks for the unauthorized prompt and the user
 * isn't signed in, it shows a snackbar built from the provider's state, with a link action that
 * opens the social auth entry. Otherwise it deletes the products in the delegate's coroutine
 * scope, so a signed-in user with the prompt flag set still gets the deletion.
 */
package ru.melvilor.dmbonus.cart.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.DeleteProductsResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs

class UnauthorizedFavouritesObserver(
    val presenter: CartDeleteProductsDelegate
) : Observer<DeleteProductsResult> {
    override fun onChanged(t: DeleteProductsResult) {
        if (t.showUnauthorizedPrompt && !presenter.isAuthorizedUseCase.execute()) {
            val state = presenter.snackbarStateProvider.provideUnauthorizedFavouritesState {
                // This navigation runs only when the provider invokes the lambda, not while the
                // snackbar is being built.
                presenter.navAuthorization.openSocialEntry(
                    AuthSocialEntryPointArgument(
                        reasonModel = AuthorizationReason.LoginInCart,
                        tag = "cart_favorites"
                    )
                )
            }
            presenter.nav.showSnackbarItem(
                SnackbarItemArgs(
                    id = state.id,
                    title = state.title,
                    theme = SnackbarItemArgs.SnackbarType.valueOf(
                        state.theme.name
                    ),
                    linkTitle = state.linkTitle,
                    linkClickAction = state.linkClickAction
                )
            )
        } else {
            presenter.getDelegateScope().launch {
                // Passes the result's products, favourites flag and skip-confirmation flag through
                // unchanged.
                presenter.deleteCartProducts(products = t.products, isFavorites = t.isFavorites, skipConfirmationDialog = t.skipConfirmationDialog)
            }
        }
    }
}
