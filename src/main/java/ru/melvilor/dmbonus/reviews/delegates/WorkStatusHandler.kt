/*
 * Turns one status update of the review post work into UI and state effects. Success runs the
 * callback, sets the repository flag and stores the product id. It reports no error and pops with
 * the success screen. Failure shows an error snackbar and reports the error. Other states are
 * ignored, so handle can run many times.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.work.WorkInfo
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.zoo.R

class WorkStatusHandler(
    private val workInfo: WorkInfo,
    private val callback: () -> Unit,
    private val viewModel: ReviewViewModel,
    private val productId: String
) {

    suspend fun handle() {
        val outData = workInfo.outputData
        when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                callback.invoke()
                viewModel.reviewInteractor.setRepositoryFlag(true)
                viewModel.exchanger.setValueForKey(productId, "WRITE_REVIEW_PRODUCT_ID_KEY")
                viewModel.reportSendError(productId, null)

                // The success pop event is emitted on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.events.emit(ReviewViewModel.PopMode.PopWithSuccessfullyScreen)
                }

            }

            WorkInfo.State.FAILED -> {
                // The error is rebuilt from the worker's JSON output and stays null when that
                // string is missing.
                val throwable = outData.getString("throwableJson")?.let { Gson().fromJson(it, Throwable::class.java) }

                // A 409 response means the review for this product already exists
                val is409 = outData.getBoolean("keyIs409HttpException", false)

                // Any other failure gets a generic error message.
                if (is409) {
                    viewModel.nav.showSnackbarText(viewModel.resManager.getString2(R.string.new_review_already_exist_error_message),
                        false)
                } else {
                    viewModel.nav.showSnackbarText(viewModel.resManager.getString2(R.string.found_best_price_request_best_price_error),
                        false)
                }

                viewModel.reportSendError(productId, throwable)
                // On failure, the callback runs after the snackbar and the error report.
                callback.invoke()
            }

            else -> Unit
        }
    }
}
