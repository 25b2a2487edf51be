/*
 * Logs the error string of every non-fatal Webim error at verbose level and does nothing else.
 */
package ru.melvilor.dmbonus.data.chat

import ru.melvilor.dmbonus.utils.AppLogger
import ru.webim.android.sdk.NotFatalErrorHandler
import ru.webim.android.sdk.WebimError

internal class NotFatalErrorLogger : NotFatalErrorHandler {
    override fun onNotFatalError(it: WebimError<*>) {
        AppLogger.log(it.errorString, AppLogger.LogLevel.VERBOSE)
    }
}
