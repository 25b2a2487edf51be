/*
 * Loads the user's subscriptions on the IO dispatcher and wraps the outcome in a Result, so
 * exceptions do not escape. A failure is sent to the view model's general exception handler before
 * the failed Result is returned. Because Throwable is caught, a coroutine cancellation also
 * becomes a failed Result.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils

internal class LoadGoodsSubscriptionsResult(
    val viewModel: QuestionViewModel
) {
    suspend operator fun CoroutineScope.invoke(): Result<UserSubscriptionsModel> {
        val handler = viewModel.generalExceptionHandlerDelegate
        return try {
            Result.success(
                withContext(Dispatchers.IO) {
                    LoadGoodsSubscriptionsRequest(viewModel)()
                }
            )
        } catch (e: Throwable) {
            // Reported to the handler without showing an error to the user
            handler.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }.also {
            // The cached viewModel.savedSubscriptions ends up holding the newly loaded model on
            // success and null on failure, so it reflects only the latest attempt.
            if (it.isSuccess) viewModel.savedSubscriptions = it.getOrNull()
            if (it.exceptionOrNull() != null) viewModel.savedSubscriptions = null
        }
    }
}
