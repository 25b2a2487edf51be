/*
 * Loads the full main bought-it shelf through the delegate for its stored items.
 */
package ru.melvilor.dmbonus.cart.delegates.marketing

class FourthTaskRunner(
    private val delegate: CartMarketingDelegate,
    private val items: ArrayList<String>
) {

    suspend fun run() {
        delegate.loadMainBoughtItFullShelf(items)
    }
}
