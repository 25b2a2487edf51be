package ru.melvilor.dmbonus.basemaps.container

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarVisibilityCollector(
    val owner: SelectDeliveryMapViewModel,
    val toolbarState: DmToolbar.ToolbarState
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // While the basket is visible, the toolbar hides the region and the region selector is
        // disabled.
        val shouldHide = !value
        owner.toolbarState.value = toolbarState.copy(isRegionVisible = shouldHide)

        owner.regionSelectorDelegate.mutableEnabled.value = shouldHide
    }
}
