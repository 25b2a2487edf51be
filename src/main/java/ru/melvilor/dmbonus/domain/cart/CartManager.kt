/*
 * Applies a cart quantity change locally at once, then sends it to the server after a short wait
 * on a scope of its own. updateCartItem writes the edited cart to the state repository, pauses the
 * basket source and schedules one job per product. That job calls the state or checkout
 * repository, keeps the returned cart as the rollback point and restores that point on failure.
 */
package ru.melvilor.dmbonus.domain.cart

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.basket.BasketStateSource
import ru.melvilor.dmbonus.domain.cart.analytics.GalvenorCartAnalytics
import ru.melvilor.dmbonus.domain.cart.base.CartRepositoryBase
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartManager(
    cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    requestDispatcher: CoroutineDispatcher,
    private val basketRepository: BasketStateSource,
    private val checkProductCodeInteractor: ProductReporter,
    private val cartChangeGalvenorAnalyticsUseCase: GalvenorCartAnalytics,
    userRepository: UserSelfRepository,
) : CartRepositoryBase(cartRepository, userRepository) {
    /**
     * This is the rollback target. It is first set from the local cart, then replaced by each
     * server result, so a failure restores the last cart the server returned.
     */
    private var cachedCart: CartRootModel? = null
    private val pendingUpdateJobs: MutableMap<ProductUniqueId, Job> = mutableMapOf()
    /**
     * Jobs run here on requestDispatcher rather than in the caller's scope, so they outlive the
     * suspend call that starts them.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(requestDispatcher)

    suspend fun updateCartItem(
        productUniqueId: ProductUniqueId,
        productCode: String,
        count: Int,
        onSuccess: (List<CartErrorModel>) -> Unit,
        onError: (e: Exception) -> Unit,
        dispatcher: CoroutineDispatcher,
        isRemove: Boolean,
        isSelected: Boolean,
        isChecked: Boolean
    ) {
        // With no cart state the call returns at once: no callback fires and the basket source is
        // not paused.
        val cart = cartRepository.getCartState() ?: return
        if (cachedCart == null) {
            cachedCart = cart
        }
        basketRepository.stop()
        // Only entries whose itemUniqueId matches get the new quantity. If none match, the state
        // is rewritten unchanged and the request is still sent.
        val newEntries = cart.entries.map {
            if (it.itemUniqueId == productUniqueId) it.copy(quantity = count) else it
        }
        cartRepository.updateCartState(cart.copy(entries = newEntries))

        // Only the latest quantity change for a product is sent to the server.
        pendingUpdateJobs[productUniqueId]?.cancel()
        pendingUpdateJobs[productUniqueId] = coroutineScope.launch {
            // The 300 ms wait gives a following call for the same product time to replace this
            // job.
            delay(300)
            try {
                checkProductCodeInteractor.reportMissingCode(
                    code = productCode,
                    name = null,
                    id = productUniqueId,
                    state = ProductState.BEFORE_API_CHANGE_COUNT
                )
                // isRemove selects the checkout repository's changeQuantity, which also takes
                // isChecked; otherwise the state repository's updateProductInfo runs. Both fetch
                // the user token at request time.
                var result = if (!isRemove) {
                    cartRepository.updateProductInfo(productUniqueId, count, userRepository.fetchUserToken())
                } else {
                    cartCheckoutRepository.changeQuantity(productUniqueId, count, userRepository.fetchUserToken(), isChecked)
                }
                cachedCart = result
                withContext(dispatcher) {
                    onSuccess(result.allErrors())
                    basketRepository.start()
                }
                cartChangeGalvenorAnalyticsUseCase.reportCart(products = result.entries, isUuid = isSelected)

            } catch (e: Exception) {
                withContext(dispatcher) {
                    // Roll back the local change to the last known cart.
                    cachedCart?.let {
                        cartRepository.updateCartState(it)
                    }
                    onError.invoke(e)
                    // The basket source is restarted on both paths, matching the stop made before
                    // the request.
                    basketRepository.start()
                }
            }
        }
    }
}
