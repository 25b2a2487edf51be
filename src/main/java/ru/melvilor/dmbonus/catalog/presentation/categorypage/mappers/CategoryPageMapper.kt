package ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CategoryPageMapper(
    private val resManager: ResourceProvider
) {

    /**
     * Catalog items, shelf state, banners and the accordion data are nullable and may each be absent; requestState is
     * never null.
     */
    data class CategoryPageUiModel(
        val dmRootCatalog: List<RootCatalogItem>?,
        val shelfState: RecommendShelfState?,
        val requestState: RequestState,
        val banners: List<Banner>?,
        val accordionCategoryData: AccordionCategoryData? = null,
    )
}
