/*
 * Exposes nullable state flows that are pulsed to signal animation events, together with timers
 * that call back once an animation's time has passed. Each play method pulses its own flow with
 * isOpenedFromBackground, then schedules onPlayed after 200 or 500 ms on a main-thread scope.
 * ScanResultHandler2 drives playedFlow, invalidFlow and the same scope directly.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables

class ScanAnimationDelegate : ViewModelDisposables by DisposableManager() {
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    val playedFlow: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val invalidFlow = MutableStateFlow<Boolean?>(null)
    val shortDelayFlow = MutableStateFlow<Boolean?>(null)
    val longDelayFlow = MutableStateFlow<Boolean?>(null)

    fun playShortAnimation(onPlayed: () -> Unit, isOpenedFromBackground: Boolean) {
        // Writes the value only if the flow is null, then clears it so a later call can pulse
        // again; a false argument still produces a pulse of false.
        shortDelayFlow.compareAndSet(null, isOpenedFromBackground)
        shortDelayFlow.value = null
        coroutineScope.launch {
            DelayedCallback(200, onPlayed).invoke()
        }
    }

    fun playLongAnimation(onPlayed: () -> Unit, isOpenedFromBackground: Boolean) {
        longDelayFlow.compareAndSet(null, isOpenedFromBackground)
        longDelayFlow.value = null
        coroutineScope.launch {
            DelayedCallback(500, onPlayed).invoke()
        }
    }
}
