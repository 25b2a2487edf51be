/*
 * Binds each non-null description state from a flow to the fragment's description text item,
 * collecting only while the owner's lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.webauthactionselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal class DescriptionStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State?>,
    private val fragment: WebAuthActionSelectionFragment,
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            // Null emissions are skipped, so the view keeps the last description bound to it
            // rather than being cleared.
            flow.collect { descriptionText ->
                descriptionText?.let {
                    fragment.viewBinding.value.webAuthActionSelectionDescription.bindState(it)
                }
            }
        }
    }
}
