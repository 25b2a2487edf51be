/*
 * Collects main button container states and binds each one onto the single view passed in at
 * construction.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

internal class ButtonStateEmitter(
    private val view: MainButtonContainerView,
) : FlowCollector<MainButtonContainer.State> {

    override suspend fun emit(value: MainButtonContainer.State) {
        // Every emitted state is bound as is, so repeated states are bound again.
        view.bindState(value)
    }
}
