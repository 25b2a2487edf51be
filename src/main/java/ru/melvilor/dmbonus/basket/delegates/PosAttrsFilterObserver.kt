/*
 * Applies a new attribute filter: it clears the exchanger entry keyed by the list's uuid plus the
 * filter suffix, stores the filter on the owner, and only then notifies the list callback.
 */
package ru.melvilor.dmbonus.basket.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter
import ru.melvilor.dmbonus.product.presentation.poslist.FilterChangeObserver
import ru.melvilor.dmbonus.product.presentation.poslist.PosListViewModel

internal class PosAttrsFilterObserver(
    private val owner: PosAttrsDelegate,
    private val baseList: PosListViewModel,
    private val listCallback: FilterChangeObserver
) : Observer<PosAttrsFilter> {

    override fun onChanged(filter: PosAttrsFilter) {
        owner.exchanger.removeKey(baseList.uuid + "PosAttrsFilter")
        owner.posAttrsFilter = filter
        listCallback.onChanged(filter)
    }
}
