/*
 * Applies the first address from a search result to the edit-address view model, or the fallback
 * address when the list is empty. A valid address is merged into the user address, formatted into
 * the search text and ends editing. An invalid one is fed back as a new city search and marks
 * suggestions in progress. Both paths then refresh validation and the screen.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.formatter.AddressFormatter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class AddressSearchResultConsumer<T>(
    private val presenter: EditAddressViewModel,
    private val fallbackAddress: Address
) : Consumer<List<Address>> {
    override fun accept(it: List<Address>) {
        val addr = it.getOrNull(0) ?: fallbackAddress

        val xformatter: AddressFormatter = presenter.userAddressFormatter
        val suggest = presenter.suggestsRequestState

        val suggestsRequestStateValue = suggest.value

        // Skips when the suggest state is null or still in progress, so a result arriving during
        // another search is dropped.
        if (!(suggestsRequestStateValue != null && !suggestsRequestStateValue.isProgress())) { return }

        if (addr.isValid) {
            presenter.setChangedAddress(
                presenter.userAddress.copy(
                    city = addr.city,
                    cityId = addr.cityCode,
                    house = addr.house,
                    region = addr.region,
                    regionId = addr.regionCode,
                    street = addr.street,
                    latitude = addr.lat?.toString(),
                    longitude = addr.lon?.toString(),
                    iso = addr.iso,
                )
            )
            // Formats userAddress after setChangedAddress, so the search text reflects the merged
            // fields.
            presenter.addressSearch = xformatter.formatUserAddress(presenter.userAddress)
            presenter.hideKeyboardAction.emitUnitEvent()
            presenter.addressMapState.value = null
            presenter.editStepState.value = EditAddressViewModel.EditStep.IDLE
        } else {
            presenter.addressInput = xformatter.formatAddress(addr)
            presenter.citySearchSubject.onNext(xformatter.formatAddress(addr))
            // Progress makes the guard above drop later results until something resets this state.
            suggest.value = RequestState.Progress()
        }

        presenter.refreshAddressValidation()
        presenter.refreshScreen()
    }
}
