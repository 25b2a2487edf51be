/*
 * Routes one untyped callback to one of three actions chosen by kind: kind 0 opens filters from a
 * button icon click, and kind 1 shows or dismisses the chat rating dialog. Any other kind forwards
 * a view click to the toolbar.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import android.view.View
import ru.melvilor.dmbonus.basemaps.store.delegate.OpenFiltersFunction
import ru.melvilor.dmbonus.chat.ChatFragment
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

/** собираем воедино функции с одной сигнатурой */
class MultiActionFunction(
        private val target: Any,
        private val kind: Int,
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The casts throw ClassCastException when target or p1 is not the type the chosen kind
        // expects.
        when (kind) {
            0 -> {
                p1 as ButtonIconItem.State
                (target as OpenFiltersFunction).invoke()
                return Unit
            }
            1 -> {
                when (p1 as Boolean) {
                    true -> {
                        target as ChatFragment
                        target.showRatingDialog()
                        target.ratingDialog?.show()
                    }
                    false -> (target as ChatFragment).dismissRatingDialog()
                }
                return Unit
            }
            else -> return (target as DmToolbarView).onRightClicked2(p1 as View)
        }
    }
}
