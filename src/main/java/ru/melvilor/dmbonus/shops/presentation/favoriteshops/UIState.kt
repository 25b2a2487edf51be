/*
 * Screen state for favorite shops: load status, progress or error request state, and the shop
 * items.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import ru.melvilor.dmbonus.basepresentation.LoadState2 as UiStatus
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.ui.progresserror.RequestState

data class UIState(
    override val uiStatus: UiStatus,
    val requestState: RequestState,
    val items: List<ShopDataItem>
) : UiStatusHolder()
