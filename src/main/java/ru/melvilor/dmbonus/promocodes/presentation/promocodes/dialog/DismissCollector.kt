/*
 * Bundles an owner, a state, a Unit flow and the dialog. collect() suspends and dismisses the
 * dialog on each emission while the owner is at least in that state.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DismissCollector(
    val lifecycleOwner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<Unit>,
    val dialog: NewPromocodeInfoDialog,
)

internal suspend inline fun DismissCollector.collect() {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect(DismissEmitter(dialog))
    }
}
