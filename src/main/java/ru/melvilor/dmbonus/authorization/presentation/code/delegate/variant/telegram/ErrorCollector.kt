/*
 * Catch handler for the phone-auth result flow: passes any thrown error to
 * TelegramCodeViewModel.showError and ignores the collector, so nothing is emitted in its place.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector(
    private val viewModel: TelegramCodeViewModel
) : suspend (FlowCollector<AuthPhoneResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AuthPhoneResult>, value: Throwable) {
        viewModel.showError(value)
    }
}
