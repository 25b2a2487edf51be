/*
 * Tags an uncaught exception with its message as the "error" key, or an empty string when there is
 * none, then passes it on.
 */
package ru.melvilor.dmbonus.erroranalytics.utils

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

class CrashlyticsUncaughtHandler : Thread.UncaughtExceptionHandler {

    /**
     * When this is null, the keys are set but no other handler receives the exception.
     */
    var delegate: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, exception: Throwable) {

        Firebase.crashlytics.setCustomKeys(
            CrashlyticsKeySetter(
                errorMessage = exception.message ?: ""
            )
        )

        delegate?.uncaughtException(thread, exception)
    }
}
