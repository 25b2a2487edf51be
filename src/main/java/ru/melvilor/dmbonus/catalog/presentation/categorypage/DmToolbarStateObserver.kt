/*
 * Shows or hides the category page's dm toolbar view from a flow of toolbar states: each non-null
 * state makes the view visible and is bound to it, and null hides it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class DmToolbarStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val binding: CategoryPageBinding
) {
    suspend fun observe() {
        // Collection restarts each time the owner reaches lifecycleState and is cancelled when it
        // falls below it, so this call suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                val state = it as DmToolbar.ToolbarState?
                binding.dmToolbarView.isVisible = state != null
                state?.let {
                    binding.dmToolbarView.bindState(it)
                }
            }
        }
    }
}
