package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

interface ShelfMapper {

    /**
     * Returns Any (null when the shelf shows nothing), so callers must check the result type before using it.
     */
    suspend fun mapShelf(
        state: RecommendShelfState,
        scrollKeeperProvider: ScrollKeeper.Provider?,
        state2: String?,
    ): Any?
}
