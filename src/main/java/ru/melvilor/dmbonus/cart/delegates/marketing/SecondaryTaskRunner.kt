/*
 * Loads the main bought-it empty shelf through the delegate for its stored items.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

class SecondaryTaskRunner(
    private val delegate: CartMarketingDelegate,
    private val items: ArrayList<String>
) {

    suspend fun run() {
        delegate.loadMainBoughtItEmptyShelf(items)
    }
}
