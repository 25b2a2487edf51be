/*
 * Wraps the delegate's filter click handler as a two-argument function that passes the filter and
 * analytics source on as they are.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.store.StoreFilter

class StoresSelectDelegateFilterClick7(private val delegate: StoresSelectDelegate) : Function2<StoreFilter, Analytics.StoreFilterSource, Unit> {

    override fun invoke(filter: StoreFilter, source: Analytics.StoreFilterSource) {
        delegate.clickFilter(filter, source)
    }
}
