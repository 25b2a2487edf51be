package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarVisibilityCollector(
    val owner: SelectDeliveryMapViewModel,
    val toolbarState: DmToolbar.ToolbarState
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // While the basket is visible, the region selector (the region view under the toolbar) is
        // disabled.
        val shouldHide = !value
        owner.toolbarState.value = toolbarState

        owner.regionSelectorDelegate.mutableEnabled.value = shouldHide
    }
}
