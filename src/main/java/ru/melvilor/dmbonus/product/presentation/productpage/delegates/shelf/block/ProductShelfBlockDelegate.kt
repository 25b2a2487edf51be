/*
 * Adds the shelf delegate as a child once a product provider is bound and, on load, launches
 * ShelfLoadCoroutine for the current goods in the delegate scope.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.old.FragmentTimeOrProductSupplier
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProvider
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductProviderDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.RetailRocketShelfDelegate

class ProductShelfBlockDelegate(
    val shelfDelegate: RetailRocketShelfDelegate
) : ProductProviderDelegate() {

    val goodsLazy = lazy(FragmentTimeOrProductSupplier(this, 1))

    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        addDelegate(shelfDelegate)
    }

    fun load() {
        // goodsLazy caches its first result, so if that was null every later load, including the
        // retry that ShelfLoadCoroutine passes as tryReload, also does nothing.
        goodsLazy.value?.let { goods ->
            getDelegateScope().launch(block = ShelfLoadCoroutine(this, goods))
        }
    }
}
