/*
 * Applies mini-cart quantity changes locally at once and then sends them to the server.
 * fetchMiniCart writes the changed quantity to the cart repository straight away and pauses the
 * basket state source. A coroutine for each product then waits, sends the change, stores the
 * server reply and resumes the basket source. If the request fails, the last cart the server
 * confirmed is written back.
 */
package ru.melvilor.dmbonus.domain.cart.mini

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorMiniCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartRepositoryBase
import ru.melvilor.dmbonus.domain.cart.ext.miniItemUniqueId
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Passes the cart and user repositories to CartRepositoryBase, and the methods below reach them
 * through its members.
 */
class MiniCartInteractor(
    cartRepository: CartStateRepository,
    requestDispatcher: CoroutineDispatcher,
    private val basketRepository: BasketStateSource,
    private val checkProductCodeInteractor: ProductReporter,
    private val cartChangeGalvenorAnalyticsUseCase: GalvenorMiniCartAnalytics,
    userRepository: UserSelfRepository,
) : CartRepositoryBase(cartRepository, userRepository) {

    /**
     * Only entries whose miniItemUniqueId equals productId get the new quantity, and all their
     * other fields are carried over. A null entries list stays null, and an absent product leaves
     * the cart unchanged.
     */
    private suspend fun CartMiniRootModel.applyQuantityToItemOfList(productId: ProductUniqueId, quantity: Int): CartMiniRootModel {
        return copy(
            entries = entries?.map { entry ->
                if (entry.miniItemUniqueId() == productId)
                    CartMiniEntriesModel(
                        entry.id,
                        entry.price,
                        quantity,
                        entry.maxQuantityInOrder,
                        entry.category,
                        entry.code,
                        entry.skuId,
                        entry.sapUid,
                        entry.postponed,
                        entry.isOutOfStock
                    )
                else entry
            }
        )
    }

    /**
     * Holds one job per product, so changes to different products are sent independently while
     * repeated changes to one product replace each other.
     */
    private val pendingJobs = LinkedHashMap<ProductUniqueId, Job>()
    /**
     * Rollback baseline: filled from the first cart seen, then replaced by each server response.
     */
    private var miniCart: CartMiniRootModel? = null

    /**
     * Jobs launched here run on requestDispatcher and outlive the fetchMiniCart call that starts
     * them.
     */
    private val scope = CoroutineScope(requestDispatcher)

    /** Loads the mini cart from the server (a listing's basket refresh). */
    suspend fun load(): CartMiniRootModel = cartRepository.loadDelivery(userRepository.fetchUserToken())

    suspend fun fetchMiniCart(
        productId: ProductUniqueId,
        productCode: String,
        quantity: Int,
        params: CartMiniActionSource,
        onSuccess: (List<CartErrorModel>) -> Unit,
        onError: (Exception) -> Unit,
        uiDispatcher: CoroutineDispatcher,
        isUpdatedTriggered: Boolean,
    ) {
        // If neither the cache nor the load yields a cart, onError gets the exception and nothing
        // is saved or sent.
        val miniCart = try {
            cartRepository.getMiniCart()
                ?: cartRepository.loadDelivery(userRepository.fetchUserToken())
        } catch (e: Exception) {
            onError(e)
            return
        }
        this.basketRepository.stop()
        synchronized(this) {
            // Fills the baseline only when it is empty, so a quick second change does not
            // overwrite it with an unconfirmed cart.
            if (this.miniCart == null)
                this.miniCart = miniCart
        }
        val updatedMiniCart = miniCart.applyQuantityToItemOfList(productId, quantity)
        // Saved before any request, so readers of the repository see the new quantity at once.
        this.cartRepository.saveMiniCart(updatedMiniCart)

        // Only the latest change per product is sent to the server, after a short delay.
        pendingJobs[productId]?.cancel()
        // Example: three taps on one product within 300 ms cancel the first two jobs during their
        // delay, so only the third quantity is sent.
        pendingJobs[productId] = scope.launch {
            delay(300)
            try {
                checkProductCodeInteractor.reportMissingCode(productCode, null, productId, ProductState.BEFORE_API_CHANGE_COUNT)
                val token = userRepository.fetchUserToken()
                val miniCartEditResponse = cartRepository.addMiniItem(
                    productId,
                    quantity,
                    token,
                    null,
                    params
                )
                synchronized(this@MiniCartInteractor) {
                    this@MiniCartInteractor.miniCart = miniCartEditResponse
                }
                // Callbacks and the basket restart run on uiDispatcher, and the analytics report
                // afterwards runs back on the scope's dispatcher.
                withContext(uiDispatcher) {
                    onSuccess(miniCartEditResponse.getAllErrors())
                    this@MiniCartInteractor.basketRepository.start()
                }
                cartChangeGalvenorAnalyticsUseCase.reportMiniCart(miniCartEditResponse.entries, isUpdatedTriggered)
            } catch (e: Exception) {
                withContext(uiDispatcher) {
                    // Writes back the last server-confirmed cart, undoing the local quantity,
                    // before reporting the error and resuming the basket source.
                    synchronized(this@MiniCartInteractor) { this@MiniCartInteractor.miniCart }?.let {
                        this@MiniCartInteractor.cartRepository.saveMiniCart(it)
                    }
                    onError(e)
                    this@MiniCartInteractor.basketRepository.start()
                }
            }
        }
    }
}
