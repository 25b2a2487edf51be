/*
 * Keeps the favorite courier address list and its last load time as shared fields; the refresher
 * fetches through the two injected dependencies and writes both.
 */
package ru.melvilor.dmbonus.domain.favoritecourieraddress

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.favoritecourieraddress.model.FavoriteAddress

class FavoriteAddressesCache(
    val addressInteractor: UserAddressesInteractor,
    val loadUserAddressWithPayloadUseCase: LoadUserAddressWithPayloadUseCase
) {

    /**
     * Epoch milliseconds of the last finished load, 0 before any; a non-empty list is reused only
     * while this is under ten minutes old.
     */
    var lastLoadTime: Long = 0L

    val addressesState: MutableStateFlow<List<FavoriteAddress>> = MutableStateFlow(emptyList())
    val addresses: StateFlow<List<FavoriteAddress>> = addressesState.asStateFlow()
}
