/*
 * Forwards the ON_START and ON_STOP lifecycle events to optional callbacks held in Compose State,
 * and ignores every other event.
 */
package ru.melvilor.dmbonus.basepresentation.compose

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleStateObserver(
    private val startCallback: State<(() -> Unit)?>,
    private val stopCallback: State<(() -> Unit)?>

) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {

            Lifecycle.Event.ON_START -> {
                // The State is read when the event arrives, so the latest callback from
                // recomposition runs, and a null value skips the call.
                startCallback.value?.invoke()
            }

            Lifecycle.Event.ON_STOP -> {
                stopCallback.value?.invoke()
            }

            else -> Unit
        }
    }
}
