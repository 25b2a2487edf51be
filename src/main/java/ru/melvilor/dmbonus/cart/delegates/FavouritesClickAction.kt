/*
 * Handles a favourites click: authorized users get the goods list switched to favourites mode, and
 * others get a snackbar whose link action is an AuthLoginNavigator for this view model.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs

class FavouritesClickAction(private val viewModel: CartFavoritesViewModel) : () -> Unit {
    override fun invoke() {
        if (viewModel.isAuthorizedUseCase.execute()) {
            viewModel.navGoodsList.updateMode(false, false, GoodsListType.FAVORITES)
        } else {
            // The provider's snackbar state is copied field by field into SnackbarItemArgs; the
            // theme is matched by enum name, so valueOf throws if SnackbarType has no constant of
            // that name.
            viewModel.snackbarStateProvider.provideUnauthorizedFavouritesState(AuthLoginNavigator(viewModel) as () -> Unit)
                .run {
                    viewModel.nav.showSnackbarItem(
                        SnackbarItemArgs(
                            id = id,
                            title = title,
                            theme = SnackbarItemArgs.SnackbarType.valueOf(theme.name),
                            linkTitle = linkTitle,
                            linkClickAction = linkClickAction
                        )
                    )
                }
        }
    }
}
