/*
 * Loads the courier addresses and pickup stores a user can choose from, and turns them into list
 * items for the receiving-method picker. A coroutine in viewModelScope sets requestState to
 * Progress and fetches the model on the IO dispatcher. On failure it reports the error and shows
 * Error. On success it stores the model, derives isPendingChange, builds address items followed by
 * store items, reorders them by sortedIds, publishes them to receivingMethodItems and sets Idle.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.requiredaddress.common.ui.bottomsheet.ReceivingMethodItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.errorContext

internal fun DeliverySelectionViewModel.loadReceivingMethods() {
    viewModelScope.launch {
        val receivingMethods: ReceivingMethodsModel = try {
            requestState.value = RequestState.Progress()
            // The force update flag is consumed once: it is reset before the request is made
            withContext(Dispatchers.IO) { requiredAddressesInteractor.getReceivingMethods(dmPreferences.preferences.getBoolean("required_address_data_force_update", false).also { if (it) com.google.android.gms.internal.consent_sdk.a.b(dmPreferences.preferences, "required_address_data_force_update", false) }) }
        } catch (throwable: Throwable) {
            generalExceptionHandler.reportError(throwable, errorContext(), true, true)
            // Retry reruns the whole load from the start, including a fresh Progress state.
            requestState.value = RequestState.Error(onRetry = this@loadReceivingMethods::loadReceivingMethods)
            // Returning here leaves the previous model and items untouched and keeps the Error
            // state.
            return@launch
        }
        this@loadReceivingMethods.receivingMethods = receivingMethods
        with (receivingMethods) {
            val addressesCount = addresses?.count { it.defaultItem == true } ?: 0
            val storesCount = stores?.count { it.defaultItem == true } ?: 0
            // True only when both lists are non-null and exactly one default item exists across
            // them. One default address with no default store gives true, two defaults give false,
            // and a null stores list gives false. It must be set before the items are built,
            // because their isShopFavorite reads it.
            isPendingChange = addresses != null && stores != null && addressesCount + storesCount == 1
            val items = mutableListOf<RecyclerItem>()
            addresses?.forEachIndexed { index, address ->
                val isAuth = isAuthorizedUseCase.authStateRepository.authStateFlow()
                // Each address gets a divider below it except the last one, which still gets one
                // when store items follow.
                items += ReceivingMethodItem.State(
                    id = address.id.orEmpty(),
                    title = address.humanReadable(false),
                    type = RequiredAddressType.COURIER,
                    isShopFavorite = if (isAuth) address.defaultItem == true && isPendingChange else address.defaultItem == true,
                    hasDividerBelow = addresses?.lastIndex != index || !stores.isNullOrEmpty(),
                    setFavorite = { mapAddressToIsFavoriteAction(address) },
                    setFavoriteState = { mapAddressToIsFavoriteStateAction(address) },
                )
            }
            stores?.forEachIndexed { index, store ->
                val isAuth = isAuthorizedUseCase.authStateRepository.authStateFlow()
                // Only StoreType.STORE maps to STORE and every other store type maps to POS.
                items += ReceivingMethodItem.State(
                    id = store.id.orEmpty(),
                    title = store.getFullTitle(resManager),
                    type = if (store.type == StoreType.STORE) RequiredAddressType.STORE else RequiredAddressType.POS,
                    isShopFavorite = if (isAuth) store.id == selectedAddress?.id && selectedAddress?.storeType != null && isPendingChange else store.id == selectedAddress?.id && selectedAddress?.storeType != null,
                    hasDividerBelow = stores?.lastIndex != index,
                    setFavorite = { isFavorite -> setFavorite(store = store, isFavorite = isFavorite) },
                    setFavoriteState = { setFavoriteState(store = store) },
                )
            }
            val sortedIds = this.sortedIds
            // Items listed in sortedIds come first in that order, the rest keep their order after them
            this@loadReceivingMethods.receivingMethodItems.value = when {
                // For items A, B, C and sortedIds [C, X, A], the result is C, A, B. X is skipped
                // because no item has that id. If two items share a listed id, the map keeps only
                // the later one.
                items.isNotEmpty() && sortedIds != null && sortedIds.isNotEmpty() -> {
                    val map = mutableMapOf<String?, RecyclerItem>()
                    items.forEach { map[it.provideId()] = it }
                    val sorted = sortedIds.mapNotNull { map[it] }.toMutableList()
                    sorted += items.filter { !sortedIds.contains(it.provideId()) }
                    sorted
                }
                else -> items
            }
        }
        // Reached only after the items are published, because the error path returns earlier.
        requestState.value = RequestState.Idle
    }
}
