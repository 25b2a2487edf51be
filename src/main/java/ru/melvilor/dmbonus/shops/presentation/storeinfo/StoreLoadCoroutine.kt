/*
 * Call execute from a coroutine; only the fetch runs on the IO dispatcher, and success or failure
 * is handled back in the caller's context.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the store by id and refreshes the shown store info with it.
 */
class StoreLoadCoroutine(
    private val host: StoreInfoViewModel,
    private val storeId: String
) {

    suspend fun execute()
    : Unit {
        runCatching {
                    withContext(Dispatchers.IO) {
                        host.storesLoadByIdInteractor.loadStoreById(storeId)
                    }
                }.onSuccess {
                    // When storeInfoData is null, copy yields null and the loaded store is dropped
                    // without any update.
                    host.storeInfoData?.copy(store = it)?.let {
                        host.storeInfoData = it
                        host.update(it)
                    }
                }.onFailure {
                    // Any exception from the load goes to the general handler and is also written
                    // to the error log.
                    host.generalExceptionHandler.processGeneralException(it, CallerFinder.findCaller(), false, true)
                    AppLogger.logError(it)
                }
    }
}
