/*
 * Drives the Lottie view in the fragment's binding from a flow of compositions. A composition
 * makes the view visible and plays it, while null hides the view and cancels any running
 * animation.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import android.view.View
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.flow.FlowCollector

internal class AnimationEmitter(
    private val bindingHolder: RaffleInformationFragment,
) : FlowCollector<LottieComposition?> {
    override suspend fun emit(value: LottieComposition?) {
        bindingHolder.binding.animation.apply {
            visibility = if (value != null) View.VISIBLE else View.GONE
            if (value != null) {
                setComposition(value)
                playAnimation()
            } else {
                cancelAnimation()
            }
        }
    }
}
