/*
 * Reacts to add-to-cart notifications. On a true value, it checks that the view model's filter
 * delegate allows store selection and that the feature flag is set. It then increments the session
 * selection counter and opens a search-results screen with the view model's current goods filter,
 * asking for store selection first.
 */
package ru.melvilor.dmbonus.storefilterglobalselection

import androidx.lifecycle.Observer

public class GlobalSelectionObserver(
    private val viewModel: GlobalSelectionViewModel
) : Observer<Boolean> {

    override fun onChanged(addedToCart: Boolean) {
        if (addedToCart) {
            if (viewModel.filtersDelegate.canSelectStoreFilter()
                && viewModel.storeSelectionFlag == true
            ) {
                // The counter is read straight from shared preferences and written back plus one;
                // a stored 2 becomes 3, and a missing key counts as 0.
                viewModel.dmPreferences.setStoreFilterSelectionCount(viewModel.dmPreferences.sharedPreferences.getInt("STORE_FILTER_SELECTION_COUNT_IN_CURRENT_SESSION", 0) + 1)
                // When goodsFilter is null, the counter is still incremented but no screen opens.
                viewModel.goodsFilter?.let {
                    viewModel.navCatalog.openSearchResults(
                        uuid = viewModel.getUuid() + "FilterSecondPage",
                        goodsList = null,
                        query = null,
                        category = null,
                        filter = it,
                        analyticsResultType = null,
                        needSelectStoreFirst = true
                    )
                }
            }
        }
    }
}
