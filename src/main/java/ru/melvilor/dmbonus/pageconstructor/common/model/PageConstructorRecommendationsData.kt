/*
 * Carries a scroll keeper provider, shelf states keyed by placement and category URL, and a
 * suspend builder that turns a RetailRocket block plus this data into recycler items.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

data class PageConstructorRecommendationsData(
    val scrollKeeper: ScrollKeeper.Provider,
    val shelfStateMap: Map<PageConstructorRecommendationsData.ModelKey, RecommendShelfState?>,
    // Builds the recycler items of a RetailRocket block from this data
    val onStateBuilder: suspend (PageConstructorBlock.RetailRocket, PageConstructorRecommendationsData) -> List<RecyclerItem>,
) {

    /**
     * Keys with equal placement and categoryUrl are equal, so they hit one map entry.
     */
    data class ModelKey(val placement: String, val categoryUrl: String)
}
