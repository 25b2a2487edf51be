/*
 * Forwards every button state collected from a flow to the button container view, and is used by
 * the button observer as its collector.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

internal class FilterCategoryButtonEmitter(
    private val buttonContainer: MainButtonContainerView
) : FlowCollector<MainButtonContainer.State> {

    override suspend fun emit(value: MainButtonContainer.State) {
        buttonContainer.bindState(value)
    }
}
