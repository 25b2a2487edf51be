package ru.melvilor.dmbonus.domain.favoritecourieraddress

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.favoritecourieraddress.model.FavoriteAddress

class FavoriteAddressesRefresher(
    private val cache: FavoriteAddressesCache,
) {

    suspend fun refresh() {
        val loadTime = cache.lastLoadTime
        // Reload is skipped only while the list is non-empty and was loaded under 10 minutes ago; an
        // empty list always reloads.
        if (cache.addressesState.value.isNotEmpty() && System.currentTimeMillis() - loadTime < TimeUnit.MINUTES.toMillis(10)) return
        val userAddressList = cache.addressInteractor.getAddresses().await()
        // The list is built first and then published in one assignment, so collectors never see a
        // partial list.
        cache.addressesState.value = mutableListOf<FavoriteAddress>().apply {
            userAddressList.forEach { userAddress ->
                try {
                    val addressWithPayload = cache.loadUserAddressWithPayloadUseCase.execute(userAddress)
                    if (addressWithPayload != null) {
                        add(FavoriteAddress(addressWithPayload.first, userAddress, addressWithPayload.second))
                    }
                } catch (ex: Exception) {
                    // an address that fails to load is skipped
                }
            }
        }
        // This is not reached if getAddresses fails, so the next call retries.
        cache.lastLoadTime = System.currentTimeMillis()
    }
}
