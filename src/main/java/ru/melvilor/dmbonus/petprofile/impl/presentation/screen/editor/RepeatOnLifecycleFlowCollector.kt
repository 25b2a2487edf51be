/*
 * Hides the fragment's keyboard whenever the flow emits true while the owner is at least minState;
 * false emissions do nothing.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.hideKeyboard

internal suspend fun RepeatOnLifecycleFlowCollector(owner: LifecycleOwner, minState: Lifecycle.State, flow: Flow<Boolean>, view: PetsEditorFragment) {
    // Suspends until the owner is destroyed.
    owner.repeatOnLifecycle(minState) {
        flow.collect { shouldHide ->
            if (shouldHide) {
                view.hideKeyboard()
            }
        }
    }
}
