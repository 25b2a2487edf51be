/*
 * Handles a tap on a root catalog tile. It hides the loader and switches the view model's current
 * category to the tile, then loads popular brands for the goods tile and pet types for every tile.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.model.zoo.CatalogZoo21AliasState
import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

public class RootCatalogItemFunction(
    private val receiver: ZooCatalogViewModel,
) : Function1<SectionCatalogItem.State, Unit> {
    override fun invoke(state: SectionCatalogItem.State) {
        val tile = state.data as? RootCatalogItem ?: return
        receiver.showLoader = false
        // The load state is reset to idle only when no tooltip is pending and the tile itself is
        // idle.
        if (!receiver.tooltipPending && state.condition == SectionCatalogItem.Condition.Idle) {
            receiver.processLoadState = ZooLoadState.LoadIdle
        }
        // A null alias or title becomes an empty string, and an empty alias later makes a brand
        // click open the catalog without a category.
        receiver.currentCategory = CatalogZoo21AliasState(tile.categoryAlias.orEmpty(), tile.tileTitle.orEmpty())
        if (tile.categoryAlias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
            receiver.loadPopularBrands()
        }
        receiver.loadPetTypes()
    }
}
