/*
 * Forwards each string it is invoked with to the product delegate's openUrl, acting as a (String)
 * -> Unit function.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class ProductDelegateTextReference(private val receiver: ProductDelegate) : (String) -> Unit {
    override fun invoke(url: String) {
        receiver.openUrl(url);
    }
}
