/*
 * Collects required-address updates, and when a change came from the segment it shows fast filters
 * only if all is selected; collectLatest drops unfinished handling of older values.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlinx.coroutines.flow.collectLatest

class RequiredAddressObserver(
    private val viewModel: SearchGoodsListViewModel
) {
    
    suspend fun observe() {
        viewModel.requiredAddressManager.observeRequiredAddress().collectLatest { address ->
            if (address.isChangedFromSegment) {
                viewModel.setFastFiltersVisible(address.isAllSelected)
            }
        }
    }
}
