package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

/**
 * The stores of the list that pass the view model's current filters (region and selected tags),
 * in list order: what the map shows.
 */
class StoreSearchFilter(
    private val viewModel: BaseStoresMapViewModel,
    private val list: List<StoreContainer>
) : () -> List<StoreContainer> {
    override fun invoke(): List<StoreContainer> = list.filter(viewModel::matchesFilters)
}
