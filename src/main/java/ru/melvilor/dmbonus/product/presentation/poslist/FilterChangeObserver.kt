/*
 * On each new filter, marks the list view model uninitialized, refreshes map markers with false
 * and resubscribes to POS attributes.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter

class FilterChangeObserver(val viewModel: PosListViewModel) : Observer<PosAttrsFilter> {
    override fun onChanged(value: PosAttrsFilter) {
        viewModel.run {
            isInitialized = false
            refreshMapMarkers(false)
            subscribePosAttrs()
        }
    }
}
