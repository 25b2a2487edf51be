/*
 * Deletes the cart entries whose sku ids the request names, and can move them to favorites as
 * well. The selected entries are marked as loading a delete and deselected, then synced through
 * the delete interactor. A failure there is reported and kept as a failed result, so the rest of
 * the method still runs. On success the method shows either an error snackbar or a success
 * snackbar, and sends the delete trigger. Statuses and selection are then always restored and the
 * parent listener is notified.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.DeleteProductsRequest
import ru.melvilor.dmbonus.domain.cart.ext.selectableEntries
import ru.melvilor.dmbonus.domain.cart.ext.variantId
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * Coroutine body run by [CartDeleteProductsDelegate] that deletes the requested products
 * from the cart and, if asked, moves them to favorites.
 */
internal class DeleteCartProductsLambda(
    private val delegate: CartDeleteProductsDelegate,
    private val request: DeleteProductsRequest,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val exceptionHandler = delegate.exceptionHandlerDelegate
        val cartEntries = delegate.cart.entries
        // Entries without a product are dropped. The result is null when the cart has no entries.
        val entries = cartEntries?.filter { entry ->
            entry.product?.let { request.productIds.contains(it.skuId) } == true
        }
        val selectedEntries = entries.selectableEntries
        val ids = selectedEntries.map { it.product.variantId }
        // Each id pairs the variant id with the sku id. The sku id becomes an empty string when
        // the product is null.
        val uniqueIds = selectedEntries.map {
            val productId = it.product.variantId
            val sku = it.product?.skuId ?: ""
            ProductUniqueId(productId, sku)
        }
        // Marking and syncing happen inside the try, so any throw from them becomes Result.failure
        // instead of escaping.
        val result = try {
            delegate.setProductsCurrentActionInteractor
                .setLoadingStatuses(uniqueIds, GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_DELETE)
            delegate.setRecentlyDeletedProductsInteractor
                .updateSelection(uniqueIds, false)
            val interactor = delegate.deleteProductsFromCartInteractor
            val moveToFavorites = request.moveToFavorites
            val oneTnpGalvenor = delegate.oneTnpGalvenorFlag
            val favoritePartition = delegate.favoritePartitionFlag
            Result.success(interactor.syncCart(selectedEntries, moveToFavorites, oneTnpGalvenor, favoritePartition))
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.findCaller(), true, true)
            Result.failure(e)
        }
        // On failure only the error report above happens, with no snackbar and no trigger.
        if (result.isSuccess) {
            val updatedCart = result.getOrThrow()
            val cartError = updatedCart.operationResultInfo?.error?.code
            // Only this error type gets a message of its own.
            val errorMessage = when (cartError) {
                CartErrorCode.MOVE_TO_FAVORITES_FAILED -> delegate.cartErrorMessageMapper.toMessage(cartError)
                else -> null
            }
            // A mapped error message replaces both the favorites snackbar and the delete trigger.
            if (errorMessage != null) {
                delegate.nav.showSnackbarText(errorMessage, false)
            } else {
                if (request.moveToFavorites) {
                    delegate.cartErrorsHolder?.removeProducts(uniqueIds)
                    delegate.loadFavorites()
                    // The size is passed twice: once to choose the plural form and once to fill
                    // the number in the text, so 3 entries show "3".
                    val size = selectedEntries.size
                    val title = delegate.resManager.getQuantityString(
                        R.plurals.cart_delete_products_move_to_favorites_success_snack,
                        size, size,
                    )
                    delegate.nav.showSnackbarItem(
                        SnackbarItemArgs(
                            id = "add_to_favorites_success_snack",
                            title = title,
                            theme = SnackbarItemArgs.SnackbarType.FAVORITE,
                            linkTitle = delegate.resManager.getString(R.string.go_to),
                            linkClickAction = FavoritesOpener(delegate) as () -> Unit,
                        ),
                    )
                }
                delegate.sendDeleteProductsTrigger(selectedEntries)
            }
        }
        // Cleanup runs after success and failure alike. It clears loading statuses with null and
        // restores selection. Errors here are reported but swallowed, so the parent listener below
        // is still reached.
        try {
            delegate.setProductsCurrentActionInteractor
                .setLoadingStatuses(uniqueIds, null)
            delegate.setRecentlyDeletedProductsInteractor
                .updateSelection(uniqueIds, true)
        } catch (e: Throwable) {
            exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
        }
        // The parent is told of success even when the sync failed.
        delegate.parentListener?.onSuccess()
    }
}
