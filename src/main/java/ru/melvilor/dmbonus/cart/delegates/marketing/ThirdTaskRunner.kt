/*
 * Loads the basket shelf through the delegate for its stored items.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

class ThirdTaskRunner(
    private val delegate: CartMarketingDelegate,
    private val items: ArrayList<String>
) {

    suspend fun run() {
        delegate.loadBasketShelf(items)
    }
}
