package ru.melvilor.dmbonus.goodslist.list.delegate.recently

import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator

/**
 * Function reference that calls [CatalogNavigator.setSearchVisible] with its default arguments.
 */
class RecentlyNavigationReference(
    private val receiver: CatalogNavigator
) : () -> Unit {
    /**
     * Each invoke calls setSearchVisible on the navigator captured at construction.
     */
    override fun invoke() {
        receiver.setSearchVisible()
    }
}
