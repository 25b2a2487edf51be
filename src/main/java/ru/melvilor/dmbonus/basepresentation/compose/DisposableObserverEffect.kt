/*
 * Builds the body of a Compose DisposableEffect. When invoked, it wraps the two callback states in
 * a LifecycleStateObserver and registers it on the owner's lifecycle. It returns an
 * ObserverDisposable that removes that same observer on dispose.
 */
package ru.melvilor.dmbonus.basepresentation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

internal class DisposableObserverEffect(
    val owner: LifecycleOwner,
    val onStartCallback: State<(() -> Unit)?>,
    val onStopCallback: State<(() -> Unit)?>,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleStateObserver(
            onStartCallback,
            onStopCallback
        )

        owner.lifecycle.addObserver(observer)
        return ObserverDisposable(owner, observer)
    }
}
