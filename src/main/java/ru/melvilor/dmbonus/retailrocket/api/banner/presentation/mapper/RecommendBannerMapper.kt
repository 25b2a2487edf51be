/*
 * Declares the conversion of a RecommendBannerState into a recycler container item state. The
 * conversion takes an optional scroll keeper provider and an optional key, and its result may be
 * null.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.mapper

import ru.melvilor.dmbonus.retailrocket.api.banner.presentation.model.RecommendBannerState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

interface RecommendBannerMapper {
    fun mapToState(
        state: RecommendBannerState,
        scrollKeeperProvider: ScrollKeeper.Provider?,
        key: String?
    ): RecyclerContainerItem.State?
}
