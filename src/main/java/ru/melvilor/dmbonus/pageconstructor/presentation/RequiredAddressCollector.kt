/*
 * Watches required-address state; when a change is flagged as coming from a segment, fast-filter
 * visibility is set to isAllSelected, otherwise the state is ignored.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import kotlinx.coroutines.flow.collectLatest

class RequiredAddressCollector(
    private val owner: PageConstructorViewModel
) {
    suspend fun collect() {
        owner.requiredAddressManager.observeRequiredAddress().collectLatest { state ->
            if (state.isChangedFromSegment) {
                owner.setFastFiltersVisible(state.isAllSelected)
            }
        }
    }
}
