/*
 * Feeds favorite counter states to the fragment through a binder while the owner is at least in
 * the given lifecycle state.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounter

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun CartFragmentRepeatOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<FavoriteGoodsCounter.State?>,
    fragment: CartFragment): Unit = owner.repeatOnLifecycle(state) {
	// Each restart after a lifecycle drop creates a new binder.
	flow.collect(FavoriteCounterBinder(fragment))
}
