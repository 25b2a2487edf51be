/*
 * Logs any throwable through AppLogger; the companion keeps one shared instance to pass as an
 * error callback.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import ru.melvilor.dmbonus.utils.AppLogger

internal class ErrorHandlerReference : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLogger.e(throwable)
    }

    companion object {
        val errorHandler = ErrorHandlerReference()
    }
}
