/*
 * Triggers a shop refresh on the holder's stores repository and returns its result.
 */
package ru.melvilor.dmbonus.domain.shops.map

class StoreListLoadLambda(private val interactor: StoresRepositoryHolder) {
    suspend operator fun invoke() = interactor.storesRepository.refreshShops()
}
