/*
 * Drives the birthday animation view from a stream of statuses, restarting collection each time
 * the owner's lifecycle reaches the given state and cancelling it when it drops below.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus

internal class AnimationCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<PetBirthdayStatus>,
    private val screen: PetBirthdayFragment,
) {

        /**
         * Suspends until the lifecycle owner is destroyed, so call it from its own coroutine.
         */
        suspend fun collect() {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                flow.collect { status ->
                    when (status) {
                        PetBirthdayStatus.START -> {
                            // Runs on every START emission, including after a restart of
                            // collection.
                            screen.binding.animationView.playAnimation()
                        }
                        // START and CANCEL are the only statuses handled; any other value leaves
                        // the animation as it is.
                        PetBirthdayStatus.CANCEL -> {
                            screen.binding.animationView.cancelAnimation()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
}
