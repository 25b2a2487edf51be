/*
 * Loads the user's receiving methods and turns them into list rows for the receiving-methods
 * screen. The loader writes into the view model's requestState and itemsState. It sets progress,
 * fetches the model on the IO dispatcher, then publishes Error, Empty or Idle along with the item
 * list. Courier addresses come first, then stores, and each row carries its own click action. On
 * failure the error state gets a reload action that runs a fresh loader with force refresh off.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.humanReadable
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.model.requiredaddress.ReceivingMethodsModel
import ru.melvilor.dmbonus.requiredaddress.common.ui.cabinet.CabinetReceivingMethodItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

class ReceivingMethodsLoader(
    private val vm: ReceivingMethodsViewModel,
    private val isForceRefresh: Boolean,
) {
    suspend fun load() {
        val loadState = vm.requestState
        val items = vm.itemsState
        // Only loading is guarded; building the list happens after a successful load
        val model: ReceivingMethodsModel = try {
            loadState.value = RequestState.Progress()
            withContext(Dispatchers.IO) { vm.requiredAddressInteractor.getReceivingMethods(isForceRefresh) }
        } catch (t: Throwable) {
            // Any throwable is reported and turned into the error state, including coroutine
            // cancellation since Throwable is caught. The return leaves itemsState untouched, so
            // previously shown rows stay as they were.
            vm.generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), true, true)
            loadState.value = RequestState.Error(reloadClicked = ReloadReceivingMethods(vm))
            return
        }
        // Null address or store lists count as empty, so a model with both null lands in the Empty
        // state.
        val addresses: List<UserAddressModel> = model.addresses.orEmpty()
        val stores: List<Store> = model.stores.orEmpty()
        val itemList = mutableListOf<CabinetReceivingMethodItem.State>()
        if (addresses.isEmpty() && stores.isEmpty()) {
            loadState.value = RequestState.Empty(
                emptyText = vm.resManager.getString(ZooR.string.receiving_method_empty_title),
                image = UikitR.drawable.ic_art_my_delivery_methods
            )
            itemList.clear()
        } else {
            // The divider is hidden only on the very last row overall. With two addresses and no
            // stores, the second address has no divider. With any store present, every address
            // keeps its divider.
            addresses.forEachIndexed { index, model ->
                val isLast = addresses.lastIndex == index && stores.isEmpty()
                val item = CabinetReceivingMethodItem.State(
                    id = model.id.orEmpty(),
                    title = model.humanReadable(true),
                    type = RequiredAddressType.COURIER,
                    isDividerVisible = !isLast,
                    clickAction = { OpenReceivingMethodsAction(vm, model).invoke() },
                )
                itemList.add(item)
            }
            stores.forEachIndexed { index, model ->
                val isLast = stores.lastIndex == index
                val item = CabinetReceivingMethodItem.State(
                    id = model.id.orEmpty(),
                    title = model.getFullTitle(vm.resManager),
                    type = when (model.type) {
                        // Any type value other than STORE maps to POS.
                        StoreType.STORE -> RequiredAddressType.STORE
                        else -> RequiredAddressType.POS
                    },
                    isDividerVisible = !isLast,
                    clickAction = FavoritesShopsOpener(vm, model),
                )
                itemList.add(item)
            }
            loadState.value = RequestState.Idle
        }
        // This runs on both the Empty and the Idle paths, so an empty result also clears rows
        // shown before.
        items.value = itemList
    }
}
