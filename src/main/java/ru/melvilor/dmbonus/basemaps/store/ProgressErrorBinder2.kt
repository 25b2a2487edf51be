/*
 * Forwards each request state to the given progress-error view's bindState, so it can be passed as
 * a state callback.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressErrorBinder2(private val progress: BigProgressErrorView) : (RequestState) -> Unit {
    override fun invoke(state: RequestState) {
        progress.bindState(state)
    }
}
