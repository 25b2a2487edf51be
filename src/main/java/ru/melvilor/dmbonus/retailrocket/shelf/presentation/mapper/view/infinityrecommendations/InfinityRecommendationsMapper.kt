/*
 * Supplies the title and item list for an infinite recommendations shelf, delegating item mapping
 * to ShelfItemMapper with a fixed content padding.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.TitleStateMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class InfinityRecommendationsMapper(
    private val contentMapper: ShelfItemMapper,
    val resManager: ResourceProvider
) : TitleStateMapper {

    /**
     * Built on the first titleState() call and reused afterwards; the invoked result is cast to
     * TitleItem.State.
     */
    private val titleStateLazy = lazy { InfinityRecommendationsAction(this, 0).invoke() as TitleItem.State }

    override fun titleState(): TitleItem.State = titleStateLazy.value

    /**
     * Uses a fixed id, so every call yields a title with the same id, string, padding and style.
     */
    fun buildTitleState(): TitleItem.State = TitleItem.State(
        id = "infinity_recommendations_title",
        title = resManager.getString(R.string.similar_goods),
        dmPadding = DpRectPresets.presetRect065,
        titleStyle = R.style.Bold_135B,
    )

    override fun buildItems(
        state: RecommendShelfState.ContentState
    ): ArrayList<Any> =
        ArrayList(contentMapper.mapListing(
            state,
            DpRectPresets.contentPadding
        ))
}
