/*
 * Has the shape of a Flow onStart action: each call sets the view model's request state to a new
 * Progress instance, and the collector is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ShowProgressLambda(private val presenter: BonusSelectViewModel) :
    suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        presenter.setRequestState(RequestState.Progress())
    }

}
