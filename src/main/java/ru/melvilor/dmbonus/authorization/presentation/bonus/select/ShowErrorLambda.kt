/*
 * Has the shape of a kotlinx Flow catch action: it takes the bonus select view model, puts the
 * request state back to idle and shows a generic error toast, ignoring both the collector and the
 * error.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ShowErrorLambda(private val presenter: BonusSelectViewModel) :
    suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        with(presenter) {
            setRequestState(RequestState.Idle)
            navigation.showToast(
                resManager.getString(R.string.general_toast_error),
                false
            )
        }
    }

}
