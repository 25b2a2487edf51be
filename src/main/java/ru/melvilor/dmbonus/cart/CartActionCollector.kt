/*
 * Runs the cart action collection only while the owner's lifecycle is at least the given state.
 * The collection restarts each time that state is reached again and is cancelled when the
 * lifecycle drops below it.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.Flow

class CartActionCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RecyclerAction>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends the caller until the owner is destroyed, so invoke must be
        // launched from a coroutine that can stay suspended that long.
        owner.repeatOnLifecycle(
            state
        ) {
            CartActionCollectBlock(
                flow = flow,
                fragment = fragment
            ).invoke()
        }
    }
}
