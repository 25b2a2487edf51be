package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs

class FavouritesClickAction(private val viewModel: CartFavoritesViewModel) : () -> Unit {
    override fun invoke() {
        // Authorized users go straight to the favourites list. Others get a snackbar whose link
        // action comes from AuthLoginNavigator.
        if (viewModel.isAuthorizedUseCase.authRepository.isAuthorized()) {
            viewModel.goodsListNavigator.openGoodsList(
                useDeepLink = false,
                    isDefault = false,
                    type = GoodsListType.FAVORITES
            )
        } else {
            viewModel.snackbarStateProvider.provideUnauthorizedFavouritesState(AuthLoginNavigator(viewModel))
                .run {
                    viewModel.navigator.showSnackbarItem(
                        SnackbarItemArgs(
                            snackbarId = id,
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
