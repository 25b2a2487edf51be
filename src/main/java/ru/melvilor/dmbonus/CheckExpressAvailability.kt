/*
 * Loads express data through the view model and saves the loaded availability with the given check
 * time. It raises the authorized flow flag when the loaded availability differs from the earlier
 * state. Any thrown error goes to the exception handler delegate.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.express.ExpressAvailableState

class CheckExpressAvailability(
    private val model: MainActivityViewModel,
    private val state: ExpressAvailableState,
    private val checkDateMillis: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val expressData = model.expressInteractor.load()
            // Without an express config, nothing is saved or flagged.
            if (expressData.expressConfig != null) {
                val currentAvailable = expressData.isAvailable
                // commit writes synchronously, so the save runs on the IO dispatcher and the flag
                // check waits for it to finish.
                withContext(Dispatchers.IO) {
                    SaveExpressAvailableAction(currentAvailable, checkDateMillis)(model)
                }
                // Example: a stored state of false and a loaded value of true sets the flag; equal
                // values leave it untouched.
                if (state.available != currentAvailable) {
                    model.authorizedFlowState.value = true
                }
            }
        } catch (e: Throwable) {
            model.exceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
        }
    }

    private class SaveExpressAvailableAction(
        private val available: Boolean,
        private val checkDateMillis: Long
    ) {
        operator fun invoke(model: MainActivityViewModel) {
            val newState = ExpressAvailableState(available, checkDateMillis)
            val editor = model.preferences.sharedPreferences.edit()
            editor.putBoolean("EXPRESS_AVAILABLE_KEY", newState.available)
            editor.putLong("EXPRESS_AVAILABLE_CHECK_DATE_KEY", newState.availableCheckDateMillis)
            editor.commit()
        }
    }
}
