package ru.jalladex.sigma

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Специализированный "запускальщик" для [SigmaClientImpl]
 *
 * Инициализирует и запускает в указанном [CoroutineScope] синхронизацию данных:
 * - конфига
 * - пользовательских свойств
 * - геолокации устройства
 */
internal class SyncLauncher(
    private val sdk: SigmaClientImpl
) {
    /**
     * Собственно, запуск формирования данных
     * @param scope [CoroutineScope], в котором будут исполняться задачи
     */
    suspend fun run(scope: CoroutineScope) {
        // The three tasks run concurrently in scope. awaitAll returns once all finish and rethrows
        // the first failure.
        awaitAll(
            scope.async {
                sdk.userPropertiesProvider.getIfNull(null)
            },

            scope.async {
                sdk.configProvider.apply {
                    // Fetches only when isErrorExpired() holds and the cache is expired or holds
                    // no config. Otherwise the cached config is kept.
                    if (isErrorExpired() && (isCacheExpired() || storage.cachedConfig == null)) {
                        getIfNull()
                    }
                }
            },

            scope.async {
                sdk.locationProvider.run {
                    fetchGeoLocation()
                }
            }
        )
    }
}
