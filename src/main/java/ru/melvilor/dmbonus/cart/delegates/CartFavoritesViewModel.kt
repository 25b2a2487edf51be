/*
 * Keeps a favorites counter for the cart screen, exposed as a read-only StateFlow that stays null
 * until the first renderCart call. Every render reads the current favorites snapshot synchronously
 * and replaces the counter state, attaching a click action bound to this delegate.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider

class CartFavoritesViewModel(
    internal val nav: AppNavigator,
    internal val navGoodsList: GoodsListController,
    @JvmField internal val navAuthorization: AuthNavigator,
    private val favoritesProductsInteractor: FavoritesInteractor,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val snackbarStateProvider: SnackbarItemStateProvider
) : CartBaseDelegate() {

    private val counterState = MutableStateFlow<FavoriteGoodsCounter.State?>(null)
    val counter = counterState.asStateFlow()

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, isLoaded: Boolean, initialItems: List<CartEntriesModel>) {
        // The isLoaded argument is not forwarded; the parent always receives false here.
        super.renderCart(cart, isLoading, false, initialItems)
        val favorites = favoritesProductsInteractor.favoritesRepository.getFavoritesBehaviour().value
        // A null favorites value counts as zero, which makes the count > 0 flag below false; for
        // example, three favorites give a count of 3 and a true flag.
        val count = favorites?.size.orZero()
        counterState.value = FavoriteGoodsCounter.State(
            count,
            count > 0,
            true,
            FavouritesClickAction(this)
        )
    }
}
