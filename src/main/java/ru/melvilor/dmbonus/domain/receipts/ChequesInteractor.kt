package ru.melvilor.dmbonus.domain.receipts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChequesInteractor(
    val repository: ChequesRepository,
    val ioDispatcher: CoroutineDispatcher
) {
    // Requests a single cheque to find out whether any exist
    suspend fun hasCheques(query: String, origin: String): Boolean = withContext(ioDispatcher) {
        // A repository failure propagates to the caller instead of turning into false.
        repository.getCheques(query, 0, 1, origin).cheques.isNotEmpty()
    }

    /** A page of the user's cheques: [limit] of them from [offset], optionally one order's. */
    suspend fun getCheques(query: String?, offset: Int, limit: Int, phone: String) = withContext(ioDispatcher) {
        repository.getCheques(query, offset, limit, phone)
    }
}
