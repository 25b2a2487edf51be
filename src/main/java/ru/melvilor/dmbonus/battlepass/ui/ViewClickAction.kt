/*
 * Wraps a click callback as a one-argument Kotlin function, so one class can send the argument
 * either to an FAQ item view or to a fragment's bottom sheet.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.children.CantChangeBirthdayChildFragment
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Runs one of two actions on [target], chosen by [actionType].
 */
class ViewClickAction(
    val target: Any,
    val actionType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> BattlePassFaqItemView.handleClick(target as BattlePassFaqItemView, p1 as View)
            else -> {
                val fragment = target as CantChangeBirthdayChildFragment
                p1 as ButtonItem.State
                fragment.bottomSheetBehaviour?.run {
                    // Nothing happens when the behaviour is null or not hideable.
                    if (isHideable) state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }
}
