/*
 * Sends the blocked user's email and phone through SendBlockedUserMessageLambda, then records the
 * request in preferences and opens the success screen. It reads and writes the shared
 * UserBlockedMessageViewModel state and holds none of its own. If sending throws, the error is
 * reported and logged, and the call returns before any preference write or navigation.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

import ru.melvilor.dmbonus.userblockedscreen.api.model.BlockedUserArguments
import ru.melvilor.dmbonus.userblockedscreen.api.model.Type
import ru.melvilor.dmbonus.userblockedscreen.domain.usecase.SendBlockedUserMessageLambda
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class SendUserDataLambda(
    private val viewModel: UserBlockedMessageViewModel,
) {
    suspend operator fun invoke() {
        try {
            SendBlockedUserMessageLambda(viewModel.sendUserDataUseCase, viewModel.email, viewModel.phone)()
        } catch (t: Throwable) {
            viewModel.generalExceptionHandler.reportError(
                throwable = t,
                methodRef = CallerFinder.findCaller(),
                isHandled = true,
                traceToFile = true,
            )

            AppLogger.logException(t)
            // Returning here means a failed send neither counts toward the request counter nor
            // reaches the success screen.
            return
        }

        // Store the time of this request and increase the request counter
        val currentTimeMillis = System.currentTimeMillis()
        val preferences = viewModel.setLastRequestTimeUseCase.checkTimeoutRepository.dmPreferences
        // The counter is read before either write, so a stored 2 is saved as 3.
        val requestCount = preferences.getInt("blocked_user_request_count_key")
        val sharedPreferences = preferences.preferences
        sharedPreferences.edit().putLong("blocked_user_last_request_time_key", currentTimeMillis).commit()
        // Each write is committed synchronously on its own before navigation.
        sharedPreferences.edit().putInt("blocked_user_request_count_key", requestCount + 1).commit()

        viewModel.navUserBlockedScreen.open(
            BlockedUserArguments(Type.Success)
        )
    }
}
