/*
 * Runs one of two unrelated actions chosen by kind, and casts the target to the type that action
 * needs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.ui.showYesNoDialog
import ru.melvilor.dmbonus.utils.SwipeDismissListener
import ru.melvilor.dmbonus.zoo.R

/**
 * Kind 0 asks whether to save the changes; any other kind animates the swipe view back to zero.
 */
internal class DialogActionRunner(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val f = target as EditUserAddressFragment
                // "Yes" closes through the view model and "no" pops the screen as cancelled; each
                // action is built on the fragment only when its button is pressed.
                f.showYesNoDialog(
                    themeRes = R.style.AlertDialogTheme,
                    messageRes = R.string.save_changes_question,
                    onPositive = { ViewModelCloseAction(f).invoke() },
                    onNegative = { PopWithCancelAction(f).invoke() },
                )
            }
            else -> {
                val g = target as SwipeDismissListener
                // Moves the view back to offset zero along whichever axes it swipes on, with false
                // as the second argument.
                g.animateTo(0.0f, false, g.isHorizontalSwipe, g.isVerticalSwipe)
            }
        }
    }
}
