/*
 * Keeps the fragment's motion layout in step with a stream of card kinds. The collection runs only
 * while the lifecycle owner is at least at minState, and it restarts each time the owner comes
 * back to that state.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import kotlinx.coroutines.flow.Flow

class CardStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<CardKind>,
    private val fragment: BonusCardInformationFragment,
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed, so collect() must be launched
        // from a coroutine that may stay suspended.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                with(fragment) {
                    // Personal and Full share the s() branch, and Family alone takes r().
                    when (state) {
                        is CardKind.Personal,
                        is CardKind.Full -> binding.motionLayout.s()
                        is CardKind.Family -> binding.motionLayout.r()
                    }
                }
            }
        }
    }
}
