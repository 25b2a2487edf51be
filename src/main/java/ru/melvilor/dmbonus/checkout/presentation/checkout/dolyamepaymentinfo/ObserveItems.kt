/*
 * Pushes each list emitted by the flow into the fragment's adapter delegate, and only while the
 * lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.observeItems(
    state: Lifecycle.State,
    flow: Flow<List<Any>>,
    fragment: DolyamePaymentInfoFragment
) {
    // Suspends until the owner is destroyed; collection stops below the given state and restarts
    // on re-entry.
    repeatOnLifecycle(state) {
        flow.collect {
            fragment.adapterDelegate.bindState(it)
        }
    }
}
