/*
 * Contract that merges a required content state, an optional second one and an optional string
 * into a twix shelf state, or null.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.twix.TwixRecommendationsShelfItem

interface TwixStateMapper {

    fun toTwixState(
        state: RecommendShelfState.ContentState,
        state2: RecommendShelfState.ContentState?,
        state3: String?,
    ): TwixRecommendationsShelfItem.State?
}
