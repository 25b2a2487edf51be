/*
 * Fetches a product's questions with the request run on the IO dispatcher and the outcome wrapped
 * in a Result. Success stores the questions and notifies the parent listener on the main thread;
 * failure goes to the exception handler, is reported and is logged.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

fun ProductQuestionsDelegate.load(code: String) {
    delegateScope.launch {
        val response = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    reviewsInteractor.getQuestions(code, 3, 0, null)
                }
            )
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope stops the coroutine instead of being reported
            // as a failed load.
            throw e
        } catch (e: Throwable) {
            exceptionHandler.handle(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }
        if (response.isSuccess) {
            questions = response.getOrThrow()
            reportQuestionsError(code, null)
            withContext(Dispatchers.Main) {
                parentListener?.onSuccess()
            }
        }
        response.onFailure { result ->
            reportQuestionsError(code, result)
            AppLogger.logException(result)
        }
    }
}
