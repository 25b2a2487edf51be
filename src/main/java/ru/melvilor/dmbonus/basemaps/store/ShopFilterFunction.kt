/*
 * Handles the shop filter button by recomputing onlyPosFilter from the selected filters and
 * updating delivery stores. It then launches category loading in the presenter's delegate scope
 * without waiting for it, and it ignores the button state argument.
 */
package ru.melvilor.dmbonus.basemaps.store

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.store.hasShopFilter
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ShopFilterFunction(private val presenter: StoresMapPresenter) : (ButtonItem.State) -> Unit {
    override fun invoke(payload: ButtonItem.State) {
        presenter.onlyPosFilter = presenter.storesProvider.storesSelectedFiltersInteractor.selectedFilters().hasShopFilter()

        StoresMapPresenter.updateDeliveryStores(presenter)
        presenter.delegateScope.launch {
            LoadCategoriesBlock(presenter).invoke()
        }
    }
}
