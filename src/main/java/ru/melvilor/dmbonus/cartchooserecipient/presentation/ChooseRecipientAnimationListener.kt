/*
 * Cross-fades two groups of views while a ValueAnimator runs: the buttons fade out as the other
 * views fade in.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.cartchooserecipient.databinding.ChooseRecipientFragmentBinding

class ChooseRecipientAnimationListener(
    private val buttons: List<View>,
    private val views: List<View>,
    private val editButtonBinding: ChooseRecipientFragmentBinding,
    private val fragment: ChooseRecipientFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Assumes the animator produces Float values. For example, progress 0.25 gives the buttons
        // alpha 0.75 and the views alpha 0.25.
        val progress = valueAnimator.animatedValue as Float
        buttons.forEach { button -> button.alpha = 1 - progress }
        views.forEach { view ->
            with(editButtonBinding) {
                // This is reassigned for every view, so the last view in the list decides the
                // result. The container is visible only if it is that last view and editMode is
                // true.
                chooseRecipientEditButtonContainer.isVisible =
                    view == chooseRecipientEditButtonContainer && fragment.editMode
            }
            view.alpha = progress
        }
    }
}
