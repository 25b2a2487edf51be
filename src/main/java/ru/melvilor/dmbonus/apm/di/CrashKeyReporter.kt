/*
 * Acts as a Throwable handler that writes the throwable's message into Firebase Crashlytics custom
 * keys through CrashlyticsKeySetter.
 */
package ru.melvilor.dmbonus.apm.di

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import ru.melvilor.dmbonus.erroranalytics.utils.CrashlyticsKeySetter

class CrashKeyReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A null message becomes an empty string, so keys are still set.
        e.message.orEmpty().also { message ->
            Firebase
                .crashlytics
                .setCustomKeys(
                    CrashlyticsKeySetter(
                        message
                    )
                )
        }
    }
}
