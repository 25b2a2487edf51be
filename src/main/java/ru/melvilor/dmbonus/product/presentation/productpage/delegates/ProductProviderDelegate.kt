/*
 * Base class for product page delegates that need the page's ProductProvider. It passes its scope,
 * parent listener, deep link id and provider down to the child delegates it attaches.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.basepresentation.BaseDelegate

abstract class ProductProviderDelegate : BaseDelegate() {

    var productProvider: ProductProvider? = null

    open fun bindProvider(productProvider: ProductProvider) {
        this.productProvider = productProvider
    }

    /**
     * Call bindProvider first: children attached while productProvider is still null are not
     * bound, and only ProductProviderDelegate children get a provider at all.
     */
    fun attachDelegates(vararg delegatesVararg: BaseDelegate) {
        delegatesVararg.forEach {
            it.attachScope(getDelegateScope())
            it.parentListener = this.parentListener
            it.setDeepLink(uuid)
            if (it is ProductProviderDelegate) {
                productProvider?.let { provider -> it.bindProvider(provider) }
            }
        }
    }
}
