/*
 * Maps each filters state sent to the fragment onto pull-to-refresh offsets. No filters gives 0 to
 * 52 dp, and filters shifts this to 52 to 96 dp. The delayed variant applies the no-filters
 * offsets after one second, and a null state does nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel.FiltersState
import ru.melvilor.dmbonus.utils.DimensionUtils

class CatalogRefreshHandler(private val fragment: BaseGoodsListFragment) : Function1<BaseGoodsListViewModel.FiltersState?, Unit> {

    override fun invoke(filtersState: BaseGoodsListViewModel.FiltersState?) {
        if (filtersState != null) {
            when (filtersState) {
                // Disabled leaves whatever offsets are already set.
                FiltersState.DISABLED -> Unit
                FiltersState.NO_FILTERS -> fragment.setRefreshOffsets(0, DimensionUtils.dpToPx(52.dp))
                FiltersState.FILTERS -> fragment.setRefreshOffsets(DimensionUtils.dpToPx(52.dp), DimensionUtils.dpToPx(96.dp))
                FiltersState.NO_FILTERS_DELAYED -> {
                    // If the binding or refresh view is gone, nothing is posted and the offsets
                    // stay as they were.
                    fragment.viewBinding?.refresh?.postDelayed({
                        // A state that arrived during the delay keeps its own offsets.
                        if (fragment.viewModel.listingStateLiveData.value == FiltersState.NO_FILTERS_DELAYED) {
                            fragment.setRefreshOffsets(0, DimensionUtils.dpToPx(52.dp))
                        }
                    }, 1000)
                }
            }
        }
    }
}
