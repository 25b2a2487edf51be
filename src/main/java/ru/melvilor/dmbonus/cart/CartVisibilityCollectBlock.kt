/*
 * Collects a Boolean flow into a new CartVisibilityEmitter that holds the view and the fragment,
 * suspending until the flow ends or is cancelled.
 */
package ru.melvilor.dmbonus.cart

import android.view.View
import kotlinx.coroutines.flow.Flow

class CartVisibilityCollectBlock(
    private val view: View,
    private val flow: Flow<Boolean>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        flow.collect(
            CartVisibilityEmitter(
                view = view,
                fragment = fragment
            )
        )
    }
}
