/*
 * Contract for building a content shelf's items as untyped objects and a title state that takes no
 * input.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper

import java.util.ArrayList
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

interface TitleStateMapper {

    fun buildItems(
        state: RecommendShelfState.ContentState,
    ): ArrayList<Any>

    fun titleState(
    ): TitleItem.State
}
