/*
 * Writes its two arguments to the log through AppLogger.d when invoked.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import ru.melvilor.dmbonus.utils.AppLogger

class ResultDisplayReference {
    suspend operator fun invoke(first: Any?, second: Any?) {
        AppLogger.d(first, second)
    }
}
