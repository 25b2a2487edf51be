/*
 * Collects a nullable progress flow while the lifecycle owner is at least in the given state,
 * starting a fresh collection each time that state is reached again.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class OrdersProgressBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val progressFlow: Flow<Float?>,
    private val fragment: OrdersListContainerFragment
) {

    suspend fun observe() {
        // Suspends until the owner is destroyed, so the caller has to launch it in its own
        // coroutine.
        lifecycleOwner.repeatOnLifecycle(state) {
            progressFlow.collect {
                handleState(it)
            }
        }
    }

    // Progress values are collected but not shown.
    private fun handleState(progress: Float?) {
        fragment
    }
}
