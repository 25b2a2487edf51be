/*
 * Adapts a URL callback to ProductDelegate.openUrl and passes the URL through unchanged.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

/** Reference bound to [ProductDelegate.openUrl]. */
internal class ProductActionReference(private val delegate: ProductDelegate) : Function1<String, Unit> {
    override fun invoke(url: String) {
        delegate.openUrl(url)
    }
}
