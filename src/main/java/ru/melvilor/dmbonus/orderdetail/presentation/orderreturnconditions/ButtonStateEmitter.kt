/*
 * Forwards each button state a flow emits straight to the main button container view through
 * bindState, so this object can be passed to collect.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

internal class ButtonStateEmitter(
    private val buttonView: MainButtonContainerView
) : FlowCollector<MainButtonContainer.State> {
    override suspend fun emit(value: MainButtonContainer.State) {
        buttonView.bindState(value)
    }
}
