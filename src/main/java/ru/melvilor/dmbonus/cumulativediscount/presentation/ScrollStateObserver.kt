/*
 * Applies each ScrollState from the view model to the fragment's list, setting its overscroll mode
 * and nested scrolling. Collection runs only while the owner's lifecycle is at least the given
 * state.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ScrollStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CumulativeDiscountViewModel.ScrollState>,
    private val delegate: CumulativeDiscountFragment
) {

    suspend fun observe() {
        // repeatOnLifecycle suspends until the owner is destroyed, so observe() has to be launched
        // from a coroutine. It stops collecting when the lifecycle drops below the state and
        // starts again when it returns.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect {
                with(delegate.binding.list) {
                    overScrollMode = it.overScrollMode
                    isNestedScrollingEnabled = it.nestedScrollingEnabled
                }
            }
        }
    }
}
