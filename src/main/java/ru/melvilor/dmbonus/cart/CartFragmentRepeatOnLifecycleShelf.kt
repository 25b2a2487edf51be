/*
 * Suspends until the owner is destroyed, and collects shelf items into the fragment's shelf
 * collector whenever the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
suspend inline fun CartFragmentRepeatOnLifecycleShelf(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<RecyclerItem>,
    fragment: CartFragment): Unit = owner.repeatOnLifecycle(state) {
	flow.collect(CartFragmentShelfStateCollector(fragment))
}
