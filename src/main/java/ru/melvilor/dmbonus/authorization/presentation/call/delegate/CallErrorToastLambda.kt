package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.zoo.R

class CallErrorToastLambda<T>(private val viewModel: AuthCallViewModel) : suspend (FlowCollector<T>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<T>, p2: Throwable) {
        // Unlike the other error actions, this reports every error, ForbiddenException included,
        // before tracking it and showing the toast.
        viewModel.authSendErrorEventUseCase.report(
            AuthErrorEvent.AuthErrorParams("CALLME", p2)
        )
        viewModel.trackCallError(p2)
        viewModel.navigation.showSnackbarText(viewModel.resManager.getString(R.string.general_toast_error), false)
    }
}
