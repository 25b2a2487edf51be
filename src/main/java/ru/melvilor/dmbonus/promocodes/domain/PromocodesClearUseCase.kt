/*
 * Clears the locally stored promocodes as a user synchronization step, doing the storage wipe on
 * the injected dispatcher.
 */
package ru.melvilor.dmbonus.promocodes.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.promocodes.data.PromocodesRepository

internal class PromocodesClearUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val repository: PromocodesRepository
) : UserSynchronizer {

    /**
     * runCatching swallows any exception from the dispatcher switch or the clear, so refresh never
     * fails for its caller.
     */
    override suspend fun refresh() {
        // Failures are ignored.
        runCatching {
            withContext(dispatcher) {
                repository.localDataSource.storage.clear()
            }
        }
    }
}
