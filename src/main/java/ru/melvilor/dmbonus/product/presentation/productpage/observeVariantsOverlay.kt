/*
 * Shows or hides the variants-changing progress overlay from a boolean flow while the owner's
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun ProductPageFragment.observeVariantsOverlay(lifecycleOwner: LifecycleOwner, lifecycleState: Lifecycle.State, flow: Flow<Boolean>) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    flow.collect {
        variantsChangingProgressOverlay?.isVisible = it
        // Every emission, false included, sets this drawable as the background again and restarts
        // its transition with 3000.
        val drawable = variantsChangingOverlayBackgroundTransition
        variantsChangingProgressOverlay?.background = drawable
        drawable.startTransition(3000)
    }
}
