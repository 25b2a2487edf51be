/*
 * Supplies the address list screen: it loads the user's addresses from AddressRepository, sorts
 * them with UserAddressComparator and maps each one to a list item whose click opens editing of
 * that address. It passes its title, button text, empty message and icon to CabinetListViewModel
 * and overrides loadData and onButtonClicked. The last loaded count is kept so that the
 * add-address flow receives how many addresses exist.
 */
package ru.melvilor.dmbonus.presentation.cabinet.address.list

import android.app.Application
import com.melvilor.recycli.adapters.RecyclerItem
import interactor.LogoutInteractor
import repository.AddressRepository
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ov.x_2
import ru.melvilor.dmbonus.mapper.CabinetAddressListItemMapper
import ru.melvilor.dmbonus.model.domain.address.UserAddressComparator
import ru.melvilor.dmbonus.model.domain.cabinet.address.EditAddressState
import ru.melvilor.dmbonus.presentation.cabinet.CabinetListViewModel
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ui.R as uiR
import ru.melvilor.dmbonus.ext.applySchedulers

class CabinetAddressesViewModel @Inject constructor(
    app: Application,
    nav: Navigator,
    private val addressRepository: AddressRepository,
    private val addressMapper: CabinetAddressListItemMapper,
    private val logoutInteractor: LogoutInteractor,
) : CabinetListViewModel(
    title = app.getString(uiR.string.delivery_addresses),
    nextButtonTitle = app.getString(uiR.string.cabinet_add_address_button_title),
    emptyDescriptionTitle = app.getString(uiR.string.cabinet_addresses_empty_message),
    emptyIcon = uiR.drawable.ic_address,
    app = app,
    nav = nav
) {

    /**
     * Size of the last loaded list; it stays 0 until a load delivers, so an early button click
     * passes 0.
     */
    private var addressesCount: Int = 0

    /**
     * The repository result goes through applySchedulers and handleCabinetAuth, which also gets
     * nav and logoutInteractor; the lambda records the count and returns one item per address in
     * comparator order, so three addresses give three items.
     */
    override fun loadData(): x_2<List<RecyclerItem>> =
        addressRepository.getAddresses()
            .applySchedulers()
            .handleCabinetAuth(nav, logoutInteractor)
            .t { addresses ->
                addressesCount = addresses.size
                addresses.sortedWith(UserAddressComparator).map { address ->
                    addressMapper.fromAddress(address) {
                        // The click handler captures its own address, so each row opens editing of
                        // the address it shows.
                        nav.navigateTo(EditAddressState.Edit.Cabinet(address))
                    }
                }
            }

    override fun onButtonClicked() {
        nav.navigateTo(EditAddressState.New.Cabinet(addressesCount))
    }

    fun pop() {
        nav.pop()
    }

}
