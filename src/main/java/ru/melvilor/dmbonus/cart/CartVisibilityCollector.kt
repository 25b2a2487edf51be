/*
 * Runs the Boolean visibility collection only while the owner's lifecycle is at least the given
 * state. It restarts on each return to that state.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class CartVisibilityCollector(
    private val view: View,
    private val state: Lifecycle.State,
    private val owner: LifecycleOwner,
    private val flow: Flow<Boolean>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends the caller until the owner is destroyed, and it cancels the
        // inner collection whenever the lifecycle falls below the state.
        owner.repeatOnLifecycle(
            state
        ) {
            CartVisibilityCollectBlock(
                view = view,
                flow = flow,
                fragment = fragment
            ).invoke()
        }
    }
}
