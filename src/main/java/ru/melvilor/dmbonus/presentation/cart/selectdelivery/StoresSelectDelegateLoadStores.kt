/*
 * When invoked, asks the delegate to load stores first and then load filters.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

class StoresSelectDelegateLoadStores(private val delegate: StoresSelectDelegate) : Function0<Unit> {

    override fun invoke() {
        delegate.loadStores()
        delegate.loadFilters()
    }
}
