/*
 * Sends the bound phone again with the Telegram code variant. Each resulting phone state goes to
 * PhoneStateCollector with the bound auth type, and any failure goes to ErrorCollector.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel

internal class SubmitCodeSuspend(
    private val delegate: TelegramCodeViewModel,
    private val authType: AuthTypeModel?,
    private val phone: String
) {

    suspend operator fun invoke(model: AuthConfirmCodeModel) {
        // The flow is launched in the delegate's scope, so invoke returns without waiting for any
        // emission.
        delegate.sendPhoneInteractor.sendPhone(phone, AuthVariantCodeModel.Telegram)
            .onEach { PhoneStateCollector(delegate, authType)(it) }
            .catch(ErrorCollector(delegate))
            .launchIn(delegate.delegateScope)
    }
}
