/*
 * Runs for each value the SMS-code request emits and ignores the value itself: it clears the timer
 * state, reports Telegram as the auth method and moves to SMS code entry.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class NavigateToSmsCodeLambda(
    private val delegate: TelegramCodeTimerViewModel,
    private val authType: AuthTypeModel?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        delegate.timerState.value = RequestState.Idle
        delegate.analytics.reportAuthMethod("tg")
        // The current screen is popped before the SMS confirm-code screen opens, so the new screen
        // takes its place.
        delegate.navigation.pop()
        delegate.navAuthorization.openConfirmCode(
            AuthConfirmCodeArgument(authType, AuthVariantCodeModel.Sms, null)
        )
    }
}
