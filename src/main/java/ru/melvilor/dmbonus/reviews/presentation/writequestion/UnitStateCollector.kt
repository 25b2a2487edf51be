/*
 * Hides the keyboard through the fragment on each flow emission. It collects only while the
 * owner's lifecycle is at least the given state, stopping below it and restarting on re-entry.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ext.hideKeyboard
import kotlinx.coroutines.flow.Flow

internal class UnitStateCollector(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<Unit>,
    val fragment: WriteQuestionFragment
) {

    suspend fun collectState() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                fragment.hideKeyboard()
            }
        }
    }
}
