/*
 * Routes a click value by kind: kind 0 opens the value as a URL through the view model's
 * navigator, and any other kind passes the view to the header's close handler.
 */
package ru.melvilor.dmbonus.children.conditions

import android.view.View
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView

class ClickRouter(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> { (target as ConditionsViewModel).navExternal.openUrl(value as String) }
        else -> {
            HeaderForDialogItemView.handleCloseClick(target as HeaderForDialogItemView, value as View)
        }
    }
}
