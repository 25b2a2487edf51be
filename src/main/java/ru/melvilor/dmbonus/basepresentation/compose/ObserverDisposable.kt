/*
 * Disposal result of the lifecycle effect: it removes the registered observer from the owner's
 * lifecycle when the effect leaves composition or its key changes.
 */
package ru.melvilor.dmbonus.basepresentation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleStateObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
