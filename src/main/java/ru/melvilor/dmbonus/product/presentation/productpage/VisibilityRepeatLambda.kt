/*
 * Shows or hides the progress overlay for each emitted flag while the owner is at least in the
 * given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ProductPageFragment.collectVisibility(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>) {
    owner.repeatOnLifecycle(state) {
        flow.collect { visibility ->
            progressTintOverlay?.isVisible = visibility
            // The same lazily held drawable is reassigned and its transition restarted over 3000
            // ms on every emission, even when the flag is false.
            val drawable = sizeLazy.value
            progressTintOverlay?.background = drawable
            drawable.startTransition(3000)
        }
    }
}
