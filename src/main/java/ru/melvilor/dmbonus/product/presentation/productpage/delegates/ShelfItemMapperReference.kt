/*
 * Adapts a TitleStateMapper into a (ContentState) -> Any? function, returning buildItems' result
 * for each recommendation shelf content state passed in.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.TitleStateMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState

class ShelfItemMapperReference(private val receiver: TitleStateMapper) : (RecommendShelfState.ContentState) -> Any? {
    override fun invoke(contentState: RecommendShelfState.ContentState): Any? {
        return receiver.buildItems(contentState)
    }
}
