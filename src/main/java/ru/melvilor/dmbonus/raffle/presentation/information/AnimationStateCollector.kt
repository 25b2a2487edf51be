/*
 * Feeds compositions to the fragment's animation view only while the lifecycle is at least
 * lifecycleState. repeatOnLifecycle cancels collection below that state and restarts it on return.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<LottieComposition?>.collectAnimationState(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    bindingHolder: RaffleInformationFragment,
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        collect(AnimationEmitter(bindingHolder))
    }
}
