package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.TitleStateMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.content.ShelfItemMapper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class InfinityRecommendationsMapper(
    private val contentMapper: ShelfItemMapper,
    val resManager: ResourceProvider
) : TitleStateMapper {

    /**
     * The title state is built on first access and then reused for the life of this mapper.
     */
    override val titleState: TitleItem.State by lazy(TitleStateInitializer(this, 0))

    /**
     * All item mapping goes to the shelf item mapper. Only the padding preset is chosen here.
     */
    override fun buildItems(
        content: RecommendShelfState.ContentState
    ): ArrayList<RecyclerItem> =
        contentMapper.mapItems(
            content,
            DpRectPresets.contentPadding
        )
}
