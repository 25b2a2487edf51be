/*
 * Loads the regular cart and sends a cart-view event, built from the cart's totals and line
 * entries, to the cart reporter. When a feature flag is on, it then sends the same entries as a
 * list-step view to trigger communications. The flag is read once and kept for the tracker's
 * lifetime.
 */
package ru.melvilor.dmbonus.domain.cart.analytics

import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.ViewCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.domain.cart.base.UserCartBase
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.ext.itemUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.totalPrice
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Передача событий просмотра корзины в аналитику корзины и в триггерные коммуникации
 */
internal class CartTracker(
    private val cartRepository: CartStateRepository,
    userRepository: UserSelfRepository,
    private val feature: FeatureFlagManager,
    private val triggerCartAnalytics: TriggerCartListener,
    private val basketAnalytics: CartReporter,
) : UserCartBase(userRepository) {

    /**
     * The flag is looked up on the first read of triggerEnabled.value, and that result is reused
     * on later calls. A missing flag, where getFlagByKey gives null, counts as disabled because
     * null == true is false.
     */
    private val triggerEnabled: Lazy<Boolean> = lazy {
        feature.getFlagByKey("android__dd13_trigger_api_realtime")?.let(feature::isEnabled) == true
    }

    suspend fun trackCart() {
        // isBuyNow = false selects the ordinary cart. This call suspends, so trackCart must run
        // inside a coroutine.
        val cartItem = cartRepository.loadItem(null, isBuyNow = false)

        val prices = cartItem.prices
        val products = cartItem.entries

        // A cart without prices or currency info still produces an event, with a total from orZero
        // and an empty currency code.
        val cartCost = prices?.total.orZero()
        val currency = cartItem.cart?.info?.currency?.code.orEmpty()
        // This counts entries, not units. Two entries with quantities 3 and 1 give 2.
        val amountProducts = products.size
        val initialAmount = prices.totalPrice

        // Each product's price is its entry's line total from prices.total, not a per-unit price.
        val productsAnalytic = products.map { product ->
            ViewCartProductTrackable(
                /* id = */ product.itemId,
                /* skuId = */ product.itemUniqueId.skuId,
                /* productName = */ product.product?.name,
                /* quantity = */ product.quantity,
                /* price = */ product.prices?.total.orZero(),
                /* vendorId = */ product.product?.vendorId,
            )
        }

        // The cart-view event goes out before the flag check, so it is sent whether or not trigger
        // communications are on.
        basketAnalytics.onAddToCart(
            ViewCartTrackable(
                /* totalAmount = */ cartCost,
                /* currencyCode = */ currency,
                /* amountProducts = */ amountProducts,
                /* initialAmount = */ initialAmount,
                /* products = */ productsAnalytic,
            )
        )

        if (triggerEnabled.value) {
            // A trigger item carries the postponed mark, brand and category ids. A missing brand
            // id or category list becomes empty rather than dropping the item.
            val productsAnalyticTrigger = products.map { product ->
                TriggerCartTrackable.CartItem(
                    /*productId = */ product.itemId,
                    /*quantity = */product.quantity,
                    /*brandId = */ product.product?.brand?.id.orEmpty(),
                    /*categoryIds = */ product.product?.categoryIds.orEmpty(),
                    /*postponed = */product.postponed,
                )
            }
            triggerCartAnalytics.trackCartView(
                TriggerCartTrackable(
                    step = TriggerCartTrackable.CartStep.LIST,
                    items = productsAnalyticTrigger,
                )
            )
        }
    }
}
