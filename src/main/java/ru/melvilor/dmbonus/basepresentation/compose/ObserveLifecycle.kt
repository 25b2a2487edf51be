/*
 * Composable that runs onStart and onStop whenever the current LifecycleOwner starts or stops, for
 * as long as it stays in composition.
 */
package ru.melvilor.dmbonus.basepresentation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun ObserveLifecycle(
    onStart: (() -> Unit)?,
    onStop: (() -> Unit)? = null
) {
    // The observer reads these State holders, so new lambdas take effect without re-registering;
    // only a change of lifecycle owner restarts the effect.
    val currentOnStart = rememberUpdatedState(onStart)
    val currentOnStop = rememberUpdatedState(onStop)

    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = DisposableObserverEffect(
            lifecycleOwner,
            currentOnStart,
            currentOnStop
        )

        observer(this)
    }
}
