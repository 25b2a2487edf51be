/*
 * Collects address selections for as long as the view model scope lives. collectLatest cancels an
 * unfinished handler when a newer selection arrives. Fast filters change only for segment-driven
 * changes, and are shown when all addresses are selected.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun GoodsListViewModel.subscribeToRequiredAddress() {
    viewModelScope.launch {
        requiredAddressManager.selectionFlow().collectLatest { address ->
            if (address.isChangedFromSegment) {
                setFastFiltersVisible(isVisible = address.isAllSelected)
            }
        }
    }
}
