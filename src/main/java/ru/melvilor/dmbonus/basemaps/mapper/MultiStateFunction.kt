/*
 * Routes one untyped callback to one of three actions chosen by kind. Kind 0 opens filters from a
 * tag click, kind 1 switches the chat screen between its content and its error view by request
 * state, and any other kind forwards a view click to the toolbar. A target or argument of the
 * wrong type for the kind throws ClassCastException.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import android.view.View
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.basemaps.store.delegate.OpenFiltersFunction
import ru.melvilor.dmbonus.chat.ChatFragment
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tag.TagItem

/** собираем воедино функции с одной сигнатурой */
class MultiStateFunction(
        private val target: Any,
        private val kind: Int,
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The tag state is only cast, never read, so any TagItem.State triggers the same
            // open-filters call.
            0 -> {
                p1 as TagItem.State
                (target as OpenFiltersFunction).invoke()
                return Unit
            }
            1 -> {
                // A null RequestState restores the normal chat layout and hides the banned text,
                // and any non-null state shows the error view instead.
                when (val state = p1 as RequestState?) {
                    null -> {
                        target as ChatFragment
                        target.errorView?.isVisible = false
                        target.recyclerView?.isVisible = true
                        target.bottomContainer?.isVisible = true
                        target.bannedTextView?.isVisible = false
                    }
                    else -> {
                        // bannedTextView is not changed in this branch, and the keyboard is hidden
                        // before the error view is bound to the state.
                        target as ChatFragment
                        target.errorView?.isVisible = true
                        target.recyclerView?.isVisible = false
                        target.bottomContainer?.isVisible = false
                        target.hideKeyboard()
                        target.errorView?.bindState(state)
                    }
                }
                return Unit
            }
            else -> return (target as DmToolbarView).onRightClicked3(p1 as View)
        }
    }
}
