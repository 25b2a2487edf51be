/*
 * Binds a request state into one progress/error view and hides that view only while the state is
 * Idle; a null or non-RequestState value fails the cast.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateBinder(val view: BigProgressErrorView) : (Any?) -> Any? {
    override fun invoke(state: Any?) {
        (state as RequestState).let {
            view.apply {
                bindState(it)
                isVisible = it !is RequestState.Idle
            }
        }
    }
}
