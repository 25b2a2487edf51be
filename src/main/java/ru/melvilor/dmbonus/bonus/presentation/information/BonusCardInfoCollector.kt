/*
 * Animates the background colour of the fragment's root, app bar and toolbar from each emitted
 * model's fromColor to its toColor. Collection runs only while the owner's lifecycle is at least
 * the given state: repeatOnLifecycle stops it below that state and restarts it on return. Each
 * emission starts three animations with the same pair of colours, so the three surfaces change
 * together. fragment.binding is read inside every emission, so the binding must be available
 * whenever this flow emits.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardInfoContentDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.utils.BackgroundColorAnimator
import kotlinx.coroutines.flow.Flow

internal class BonusCardInfoCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<BonusCardInfoContentDelegate.ColorStateModel>,
    private val fragment: BonusCardInformationFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                fragment.binding.apply {
                    BackgroundColorAnimator.animateBackgroundColor(
                        root,
                        it.fromColor,
                        it.toColor
                    )
                    BackgroundColorAnimator.animateBackgroundColor(
                        appBar,
                        it.fromColor,
                        it.toColor
                    )
                    BackgroundColorAnimator.animateBackgroundColor(
                        toolbar,
                        it.fromColor,
                        it.toColor
                    )
                }
            }
        }
    }
}
