/*
 * After authorization for a favourite action, copies the product fields carried by the reason into
 * an AddFavoriteResultModel and publishes it through the DataMediator under a fixed key. It acts
 * only when the auth navigator reports it can navigate back and a reason is given. When the
 * reason's viewType equals a lazily computed cart view key, it also starts a cart merge in a
 * coroutine.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.other

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.authorization.navigation.command.basket.CartMergeResultNavigationHelper
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.AddFavoriteResultModel
import ru.melvilor.dmbonus.exchanger.DataMediator

class AddProductToFavoriteCommand(
    private val navAuthorization: AuthNavigator,
    private val exchanger: DataMediator,
    private val cartMergeResultNavigationHelper: CartMergeResultNavigationHelper
) : NavigationCommand<AuthorizationReason.AddProductToFavorite>() {

    /**
     * Computed on first access and then cached. The invoke result is cast to String, so a
     * non-String result throws ClassCastException at that first use.
     */
    private val viewTypeKey: Lazy<String> = lazy {
        CartProductViewSource().invoke() as String
    }

    override fun matches(reason: AuthorizationReason?): Boolean {
        return reason is AuthorizationReason.AddProductToFavorite
    }

    override fun handle(reason: AuthorizationReason.AddProductToFavorite?) {
        // Both conditions must hold; otherwise nothing is launched and nothing is stored.
        if (navAuthorization.canNavigateBack() && reason != null) {
            // launch returns without waiting for its block, so the model below is stored without
            // waiting for the merge to finish.
            delegateScope.launch {
                if (reason.viewType == viewTypeKey.value) {
                    cartMergeResultNavigationHelper.mergeAfterAuth()
                }
            }
            // The analytics item reuses viewType as its list name.
            val result = AddFavoriteResultModel(
                productId = reason.productId,
                price = reason.price,
                chosenSizeSapId = reason.chosenSizeSapId,
                firstRealVariantSapIdBySize = reason.firstRealVariantSapIdBySize,
                productSapId = reason.productSapId,
                productName = reason.productName,
                productCode = reason.productCode,
                skuId = reason.skuId,
                viewType = reason.viewType,
                position = reason.position,
                brandId = reason.brandId,
                categoriesIds = reason.categoriesIds,
                sings = reason.sings,
                favoritesAnalyticsData = FavouritesItem(
                    listName = reason.viewType,
                    goodsId = reason.productId,
                    goodsCode = reason.productCode,
                    title = reason.productName,
                    position = reason.position
                )
            )
            // Readers must fetch the model with this same literal key; each qualifying call stores
            // a new model under it.
            exchanger.setValueForKey(
                result,
                "FAVORITE_AUTH_KEY"
            )
        }
    }
}
