/*
 * Loads the user's saved addresses and turns them into list-item states for the shared cabinet
 * list screen. The CabinetListViewModel base class drives the flow: it calls fetchModel, which
 * wraps the items with the screen texts and icon through loadModel. addressCount is the state
 * shared between the two paths; fetchModel sets it and reloadData reads it to open the editor for
 * a new address.
 */
package ru.melvilor.dmbonus.cabinet.presentation.list

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.common.mapper.AddressFormatter
import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressComparator
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exceptionshandler.handleSingle
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CoroutineDispatcher

class CabinetAddressesViewModel(
    nav: AppNavigator,
    navChildren: ChildEditActions,
    dmPreferences: AppPreferences,
    navCabinet: CabinetNavigator,
    addressRepository: CabinetAddressRepository,
    addressMapper: AddressFormatter,
    generalExceptionHandlerDelegate: ErrorReporter,
    buildConfigProvider: BuildConfigProvider,
    resManager: ResourceProvider,
    mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : CabinetListViewModel(dmPreferences, nav, navChildren, resManager, mainDispatcher, savedStateHandle) {
    /**
     * Stays 0 until a fetch succeeds and is overwritten on every fetch, including refreshes.
     */
    var addressCount: Int = 0
    val cabinetNavigation: CabinetNavigator = navCabinet
    val addressRepository: CabinetAddressRepository = addressRepository
    val addressMapper: AddressFormatter = addressMapper
    val exceptionHandler: ErrorReporter = generalExceptionHandlerDelegate
    val buildConfigProvider: BuildConfigProvider = buildConfigProvider

    override fun loadModel(data: List<RecyclerItem>?): CabinetListViewModel.CabinetListLoadDataModel {
        // The icon depends only on the build check, not on the data.
        val iconRes = if (BuildConfigChecks.isZooBuild(this.buildConfigProvider)) {
            ru.melvilor.dmbonus.uikit.R.drawable.ic_art_favdelivery
        } else {
            ru.melvilor.dmbonus.ui.R.drawable.ic_address
        }
        val resourceManager = this.resourceManager
        // emptyState is always null here; data may be null, and it passes through unchanged as
        // recycleItems.
        return CabinetListViewModel.CabinetListLoadDataModel(
            resourceManager.getString(R.string.delivery_addresses),
            resourceManager.getString(R.string.cabinet_add_address_button_title),
            resourceManager.getString(R.string.cabinet_addresses_empty_message),
            iconRes,
            recycleItems = data,
            emptyState = null
        )
    }

    override suspend fun fetchModel(refresh: Boolean): CabinetListViewModel.CabinetListLoadDataModel {
        // The request is scheduled from IO to main and routed through the error reporter before
        // mapping; await suspends until the Single finishes and throws if it fails.
        val single = this.addressRepository.getAddresses().applyIoToMainSingle().handleSingle(this.exceptionHandler)
            .map { addresses: List<UserAddressModel> ->
                this.addressCount = addresses.size
                // The count is taken before sorting, so it counts every address the repository
                // returned. For example, three addresses give addressCount 3 and three items in
                // comparator order.
                val items = addresses.sortedWith(UserAddressComparator).map { model ->
                    val onClick: () -> Unit = { EditAddressAction(this, model).invoke() }
                    val name = model.name
                    // A null id becomes "", and a null or blank name gives a null field. For
                    // example, a name of "  " gives null, while "Home" is kept. Only an address
                    // whose defaultItem is true gets the main-address label.
                    CabinetListItem.State(
                        model.id ?: "",
                        AddressFormatter.formatAddress(model, true),
                        if (name != null && !name.isBlank()) model.name else null,
                        if (model.defaultItem == true) {
                            this.addressMapper.resManager.getString(R.string.main_delivery_address)
                        } else {
                            null
                        },
                        model.toString(),
                        onClick
                    )
                }
                loadModel(items)
            }
        return single.await()
    }

    override fun reloadData() {
        // For example, after a fetch of 2 addresses this opens the editor with New.Cabinet(2).
        this.cabinetNavigation.showEditAddress(EditAddressState.New.Cabinet(this.addressCount))
    }
}
