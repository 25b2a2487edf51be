/*
 * Applies list item states from a flow to a PetsListFragment, binding the optional add button and
 * terms item and padding the list so its end clears the bottom container. Collection follows the
 * same lifecycle-bounded pattern as the app bar collector, and each value reads the fragment's
 * binding and view model.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper.PetListMapper.PetListItems

class PetsItemsCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<PetListItems>,
    private val fragment: PetsListFragment,
) : suspend (CoroutineScope) -> Unit {
    /** Run as a launch block: collects until the owner is destroyed. */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(PetsItemsEmitter(fragment))
        }
    }

    private class PetsItemsEmitter(private val fragment: PetsListFragment) : FlowCollector<PetListItems> {
        override suspend fun emit(items: PetListItems) {
            fragment.binding.button.bindStateOptional(items.button)
            fragment.binding.dmTextItem.bindStateOptional(items.terms)
            // The preset padding applies only when there is no button and the V2 pet profile is
            // off, before the container checks below run.
            if (items.button == null && fragment.viewModel.isPetProfileV2().not()) {
                fragment.binding.recyclerView.setPaddingOrSkip(DpRectPresets.presetRect029)
            }

            fragment.binding.linearLayout.also {
                // The height is only used once the container has been laid out and no new layout
                // is pending; for example, height 120 plus an inset of 48 gives a bottom padding
                // of 168.
                if (it.isLaidOut && it.isLayoutRequested.not()) {
                    // If both the button and terms are null, the padding is not changed here.
                    if (items.button != null || items.terms != null) {
                        fragment.binding.recyclerView.setPaddingOrKeep(bottom = it.height + it.getNavigationBarBottomInset())
                    }
                } else {
                    // Otherwise the items go to a listener called on the container's later layout
                    // passes, and each such emission adds one more listener.
                    it.addOnLayoutChangeListener(
                        PetsListLayoutListener(
                            items = items,
                            fragment = fragment
                        )
                    )
                }
            }
        }
    }
}
