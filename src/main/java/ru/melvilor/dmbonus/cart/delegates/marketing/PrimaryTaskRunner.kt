/*
 * Loads the basket empty shelf through the delegate for its stored items.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

class PrimaryTaskRunner(
    private val delegate: CartMarketingDelegate,
    private val items: ArrayList<String>
) {

    suspend fun run() {
        delegate.loadBasketEmptyShelf(items)
    }
}
