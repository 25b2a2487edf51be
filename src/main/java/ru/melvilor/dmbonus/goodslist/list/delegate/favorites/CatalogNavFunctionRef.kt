package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator

/**
 * Function reference that calls [CatalogNavigator.setSearchVisible] with its default arguments.
 */
class CatalogNavFunctionRef(private val receiver: CatalogNavigator) : () -> Unit {
    /**
     * Every call targets the navigator given at construction.
     */
    override fun invoke() {
        receiver.setSearchVisible()
    }
}
