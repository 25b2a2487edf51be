/*
 * Asks AdsSlotLoader to prepare its slot data and reports any Throwable to ErrorReporter instead
 * of passing it to the caller.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.utils.CallerFinder

class AdsSlotAliasesLoader(
    private val adsRepository: AdsSlotLoader,
    private val generalExceptionHandlerDelegate: ErrorReporter
) {

    suspend fun load() {
        try {
            adsRepository.prepare()
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
