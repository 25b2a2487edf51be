/*
 * Takes products out of the cart, either by opening a confirmation sheet or, when told to skip it,
 * at once. renderCart keeps the latest cart in cart. onDeleteSelected, or deleteCartProducts
 * without skipConfirmationDialog, opens the sheet. The sheet's answer comes back through exchanger
 * under the sheet key, which is observed only between onStart and onStop. Failures in trigger sync
 * and favorites loading are reported, not thrown.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.cartdeleteproducts.api.DeleteProductsNavigation
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.CartDeleteProductsDialogArgs
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.DeleteProductsRequest
import ru.melvilor.dmbonus.domain.cart.CartBatchLoadingUpdater
import ru.melvilor.dmbonus.domain.cart.CartSelectionUseCase
import ru.melvilor.dmbonus.domain.cart.CartSyncUseCase
import ru.melvilor.dmbonus.domain.cart.ext.selectableEntries
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.favorites.FavoritesInteractor
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerSync
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarItemStateProvider
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CartDeleteProductsDelegate(
    private val feature: FeatureFlagManager,
    internal val nav: AppNavigator,
    @JvmField internal val navGoodsList: GoodsListController,
    private val navDeleteProducts: DeleteProductsNavigation,
    internal val navAuthorization: AuthNavigator,
    private val exchanger: DataMediator,
    internal val deleteProductsFromCartInteractor: CartSyncUseCase,
    internal val exceptionHandlerDelegate: ErrorReporter,
    internal val resManager: ResourceProvider,
    internal val cartErrorMessageMapper: ErrorMessageMapper,
    internal val setProductsCurrentActionInteractor: CartBatchLoadingUpdater,
    internal val setRecentlyDeletedProductsInteractor: CartSelectionUseCase,
    private val deleteProductsByTriggerInteractor: ProductsInCartByTriggerSync,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val snackbarStateProvider: SnackbarItemStateProvider,
    private val favoritesProductsInteractor: FavoritesInteractor,
) : CartBaseDelegate(), CartDelegateListener {

    /**
     * Never assigned in this class, so its owner must set it before anything reads it, or the read
     * throws.
     */
    lateinit var cartErrorsHolder: CartProductsDelegate
    /**
     * Set only by renderCart, so reading it before the first render throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cart: CartRootModel

    val oneTnpGalvenorFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.OneTnpGalvenor)
    val favoritePartitionFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.FavoritePartitionFeature)

    /**
     * Gets this delegate and is registered under the sheet key in onStart.
     */
    val exchangerListener = UnauthorizedFavouritesObserver(this)

    /**
     * Keeps only the cart model, and ignores isLoading, forceRender and initialItems.
     */
    override fun renderCart(cart: CartRootModel, isLoading: RequestState, forceRender: Boolean, initialItems: List<CartEntriesModel>) {
        this.cart = cart
    }

    override fun onStart() {
        // The key must match the one in onStop exactly, or the listener stays registered after the
        // screen stops.
        exchanger.observeKey("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY", exchangerListener)
    }

    override fun onStop() {
        // After this, a sheet answer that arrives before the next onStart is not received here.
        exchanger.removeKey("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY")
    }

    /**
     * The sync outcome is not returned, and an error is passed to the reporter with the caller
     * found by findCaller.
     */
    suspend fun sendDeleteProductsTrigger(items: List<CartEntriesModel>) {
        runCatching {
            deleteProductsByTriggerInteractor.syncProducts(items)
        }.onFailure {
            // The error is only reported and not rethrown, so a failed trigger sync does not stop
            // the caller.
            exceptionHandlerDelegate.reportError(it, findCaller(), false, true)
        }
    }

    /**
     * Opens the delete-products sheet for the selected products; its answer comes back through
     * exchangerListener.
     */
    override fun onDeleteSelected(entries: List<CartEntriesModel>) {
        // Only selectable entries whose product and skuId are both non-null count, so for three
        // selectable entries where one has no product, the sheet gets two ids.
        val skuIds = ArrayList(entries.selectableEntries.mapNotNull { it.product?.skuId })
        // The same ids go in as two separate ArrayList copies, so changing one list does not
        // change the other.
        navDeleteProducts.openDialog(CartDeleteProductsDialogArgs(skuIds, ArrayList(skuIds)))
    }

    /**
     * Takes the products (sku ids) out of the cart, into favorites when asked; without
     * skipConfirmationDialog the sheet asks first.
     */
    suspend fun deleteCartProducts(products: List<String>, isFavorites: Boolean, skipConfirmationDialog: Boolean) {
        // Without skipping, nothing is deleted here; this returns after opening the sheet, and the
        // deletion starts once the sheet's answer comes back.
        if (!skipConfirmationDialog) {
            navDeleteProducts.openDialog(CartDeleteProductsDialogArgs(ArrayList(products), ArrayList(products)))
            return
        }
        // coroutineScope returns only after every coroutine the lambda launches in it has
        // finished, and a failure there reaches this caller.
        coroutineScope { DeleteCartProductsLambda(this@CartDeleteProductsDelegate, DeleteProductsRequest(products, isFavorites))(this) }
    }

    suspend fun loadFavorites() {
        runCatching {
            // Suspends until the load finishes; an error it emits reaches onFailure below.
            favoritesProductsInteractor.loadFavorites().await()
        }.onFailure {
            exceptionHandlerDelegate.reportError(it, findCaller(), false, true)
        }
    }
}
