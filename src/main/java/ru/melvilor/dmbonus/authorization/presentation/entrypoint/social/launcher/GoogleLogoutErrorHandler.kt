/*
 * Flow error handler for Google sign-in that signs out first, with any logout failure captured and
 * dropped, then hands the error on for reporting and a state update.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.FlowCollector

class GoogleLogoutErrorHandler(
    private val googleLauncher: GoogleSocialLauncher,
) : suspend (FlowCollector<Result<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<*>>, error: Throwable) {
        googleLauncher.logoutGoogleSafely()
        googleLauncher.handleLoginError(error = error)
    }
}
