/*
 * Animates the app bar toward a partly collapsed offset on every flow emission, whatever the
 * emitted value is. Each run reads the current offset from the app bar's CoordinatorLayout
 * behavior and passes the animator's frames to an AppBarOffsetListener.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.utils.AppBarOffsetListener

internal class AppBarOffsetAnimator<T>(
    private val binding: BattlePassMainBinding
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        binding.appBar.apply appBar@{
            // Requires the app bar to sit in a CoordinatorLayout; when no behavior is set, the
            // emission is dropped without animating.
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
                    ?: return@appBar
            val initialOffset = behavior.topAndBottomOffset
            // Collapses the app bar down to the status view's height plus its vertical margins
            val targetOffset =
                -totalScrollRange + binding.statusCard.height + ((binding.statusCard.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ((binding.statusCard.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            // Example: scroll range 600, card height 200 and margins of 16 each give a target of
            // -600 + 232 = -368.
            val animator = ValueAnimator.ofInt(initialOffset, targetOffset).apply {
                addUpdateListener(
                    AppBarOffsetListener(
                        behavior,
                        this@appBar
                    )
                )
            }
            animator.start()
        }
    }
}
