/*
 * Reacts to each edit of the courier address field. It clears a shown error, switches to search
 * mode on typed text, records manual-entry analytics once, and drops the selected address and
 * suggestions when the text no longer matches it.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.basemaps.interactor.MapInteractor.MapSourceType
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

internal class AddressTextChangeHandler(
    private val presenter: CourierAddressViewModel
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(focused: Boolean, value: String, ignored: String) {
        val currentAddr = presenter.addressError
        val switchLd = presenter.modeLiveData
        if (currentAddr?.isNotEmpty() == true) {
            presenter.addressError = null
            presenter.updateAddressField()
        }
        // While isAddressSet is true, the search switch, analytics and reset are skipped. It is
        // cleared at the end of every call, so it covers only one change.
        if (!presenter.isAddressSet && switchLd.value != CourierAddressViewModel.SearchMode.SEARCH && value.isNotEmpty()) {
            switchLd.value = CourierAddressViewModel.SearchMode.SEARCH
            presenter.updateSearchPanelVisibility()
        }
        presenter.addressQuery = value
        if (!presenter.isAddressSet && value.isNotEmpty()) {
            // Here isReadOnly works as a once-only guard: the write-type analytics fires on the
            // first typed text and is re-armed only when the field is emptied.
            if (!presenter.isReadOnly) {
                presenter.analyticsType = MapSourceType.WRITE_TYPE
                presenter.trackAddressType(MapSourceType.WRITE_TYPE)
                presenter.isReadOnly = true
            }
        }
        presenter.isInputForced = false
        if (!presenter.isAddressSet) {
            if (presenter.selectedAddress?.forInput() == value || presenter.selectedAddress?.forInput() == value) {
                // do nothing
            } else {
                presenter.selectedAddress = null
                presenter.suggestions = null
                presenter.updateSuggestions()
                presenter.showGeocodingProgress()
            }
        }
        // An empty field also resets the payload to a new default.
        if (value.isEmpty()) {
            presenter.addressPayload = CourierAddressPayload()
            presenter.isReadOnly = false
        }
        presenter.isAddressSet = false
    }
}
