/*
 * Button callback whose kind chooses the action: 0 calls setVisible(false) on the target's
 * navUiDemo, and any other value pops an AppNavigator.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickAction(val target: Any, val kind: Int) : Function1<ButtonItem.State, Unit> {
    override fun invoke(it: ButtonItem.State) {
        // The target must match the kind, or the cast throws; the button state passed in is
        // ignored.
        when (kind) {
            0 -> (target as DemoBottomSheetItem).navUiDemo.setVisible(false)
            else -> (target as AppNavigator).pop()
        }
    }
}
