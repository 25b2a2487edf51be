/*
 * For each emitted state, binds and shows the bottom button container, or hides it on null, and
 * keeps the children list's bottom padding equal to the container's height.
 */
package ru.melvilor.dmbonus.children.list

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class ButtonContainerEmitter(
    private val fragment: CabinetChildrenFragment
) : FlowCollector<MainButtonContainer.State?> {
    override suspend fun emit(value: MainButtonContainer.State?) {
        with(fragment.binding.cabinetChildrenButtonContainer) {
            value?.let { bindState(it) }
            isVisible = value != null
            // Until the container has a valid layout its height is not final, so the padding is
            // deferred to BottomPaddingLayoutListener; otherwise it is set at once from the
            // current height.
            if (!(isLaidOut && !isLayoutRequested)) {
                addOnLayoutChangeListener(BottomPaddingLayoutListener(fragment))
            } else {
                fragment.binding.cabinetChildrenList.setPaddingOrKeep(bottom = height)
            }
        }
    }
}
