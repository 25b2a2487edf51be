/*
 * When an upstream error occurs, removes the ACTIVITY_FOR_RESULT entry from the Google launcher's
 * exchanger. It ignores the collector and the error, and its shape fits a Flow catch handler.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.FlowCollector

class GoogleActivityResultLauncher(
    private val googleLauncher: GoogleSocialLauncher,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        googleLauncher.exchanger.removeKey(key = "ACTIVITY_FOR_RESULT")
    }
}
