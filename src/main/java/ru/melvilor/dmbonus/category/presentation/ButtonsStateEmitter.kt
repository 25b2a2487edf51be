/*
 * Applies each emitted state to the fragment's main buttons container: a non-null state shows and
 * binds it, while null hides it.
 */
package ru.melvilor.dmbonus.category.presentation

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class ButtonsStateEmitter(private val fragment:AccordionCategoryFragment): FlowCollector<MainButtonContainer.State?> {
    override suspend fun emit(value: MainButtonContainer.State?) {
        with(fragment.binding.accordionMainButtonsContainer) {
            value?.let {
                // isActive is recomputed here, not only in the scroll listener, so each new state
                // is matched to the current scroll position.
                isVisible = true
                bindState(it)

                // Buttons stay floating while the list can still scroll down
                fragment.isActive = !fragment.binding.accordionCategoryRootRecycler.canScrollVertically(1)
                fragment.binding.accordionMainButtonsContainer.setFixed(!fragment.isActive)
            } ?: kotlin.run { isVisible = false }
        }

    }
}
