package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(
    private val viewModel: TelegramCodeViewModel
) : suspend (FlowCollector<Any>, Throwable) -> Unit {

    /**
     * Catch handler that emits nothing, so the flow completes after the error is shown.
     */
    override suspend fun invoke(collector: FlowCollector<Any>, value: Throwable) {
        viewModel.showError(value)
    }
}
