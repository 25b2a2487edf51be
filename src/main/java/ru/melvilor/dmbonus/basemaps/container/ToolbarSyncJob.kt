/*
 * Collects the store delegate's basket visibility flow into ToolbarVisibilityCollector; it throws
 * NullPointerException if storeDelegate is null.
 */
package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarSyncJob(
    val owner: SelectDeliveryMapViewModel,
    val toolbarState: DmToolbar.ToolbarState
) {
    suspend fun syncToolbar() {
        owner.storeDelegate!!.isBasketVisibleState.collect(ToolbarVisibilityCollector(owner, toolbarState))
    }
}
