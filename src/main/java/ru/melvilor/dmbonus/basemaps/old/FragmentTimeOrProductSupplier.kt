/*
 * Supplies a value chosen by type: 0 reads the fragment transaction time resource as a Long, and
 * other types ask the shelf delegate's page delegate, giving null when absent.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block.ProductShelfBlockDelegate
import ru.melvilor.dmbonus.zoo.R

class FragmentTimeOrProductSupplier(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(type) {
            0 -> (target as ShopListFragment).resources.getInteger(R.integer.fragment_transaction_time).toLong()
            else -> (target as ProductShelfBlockDelegate).productPageDelegate?.provideValue()
        }
    }
}
