/*
 * A no-argument function whose only job is asking the delegate to open filters.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

class StoresSelectDelegateOpenFilters1(private val delegate: StoresSelectDelegate) : Function0<Unit> {

    override fun invoke() {
        delegate.openFilters()
    }
}
