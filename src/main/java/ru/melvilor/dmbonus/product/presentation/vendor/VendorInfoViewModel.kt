/*
 * Builds the vendor dialog's state once when the view model is created and publishes it through a
 * state flow for the fragment to render. It reads a Vendor from session storage under a key tied
 * to this screen's saved state. The non-empty name, address and OGRN become list rows, and a
 * header and a button are added that both pop the navigator. When the view model is cleared, that
 * session entry is removed.
 */
package ru.melvilor.dmbonus.product.presentation.vendor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.presentation.vendor.mapper.ResourceHolder
import ru.melvilor.dmbonus.product.ui.vendor.VendorInfoItem
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class VendorInfoViewModel(
    private val router: AppNavigator,
    sessionDataManager: SessionDataManager,
    mapper: ResourceHolder,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null means the state has not been built yet; consumers must skip it.
     */
    private val stateFlow = MutableStateFlow<UiState?>(null)

    val uiState = stateFlow.asStateFlow()

    /**
     * The key combines the scope key taken from the saved state with a fixed name, so each screen
     * scope reads its own stored vendor.
     */
    private val vendorSession = SessionDataHolder<Vendor>(
        SessionDataKey(savedStateHandle.getScopeKey(), "PRODUCT_VENDOR_STATE_KEY"),
        sessionDataManager,
        Vendor::class.java
    )

    init {
        viewModelScope.launch {
            val vendor = vendorSession.get()

            // Shared by the header's close control and the bottom button, so both leave the dialog
            // the same way.
            val closeAction: () -> Unit = {
                router.pop()
            }

            val resources = mapper.resManager

            // With no stored vendor the list is empty, but the header and button are still shown.
            val vendorContent: List<RecyclerItem> = if (vendor == null) {
                emptyList()
            } else {
                val items = ArrayList<RecyclerItem>()
                val name = vendor.name
                // Each field adds a row only when it is neither null nor empty, always in the
                // order name, address, OGRN; for example, a vendor with a name and an OGRN but an
                // empty address gives two rows with IDs "name" and "ogrn".
                if (!name.isNullOrEmpty()) {
                    items.add(
                        VendorInfoItem.State(
                            "name",
                            resources.getString(R.string.vendor_info_name_text),
                            name,
                            dmPadding = DpRectPresets.presetRect002
                        )
                    )
                }
                val address = vendor.address
                if (!address.isNullOrEmpty()) {
                    items.add(
                        VendorInfoItem.State(
                            "address",
                            resources.getString(R.string.vendor_info_address_text),
                            address,
                            dmPadding = DpRectPresets.presetRect002
                        )
                    )
                }
                val ogrn = vendor.ogrn
                if (!ogrn.isNullOrEmpty()) {
                    items.add(
                        VendorInfoItem.State(
                            "ogrn",
                            resources.getString(R.string.vendor_info_ogrn_text),
                            ogrn,
                            dmPadding = DpRectPresets.presetRect002
                        )
                    )
                }
                items
            }

            val button = ButtonItem.State(
                id = "seller_info_button_id",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resources.getString(R.string.vendor_info_button_text),
                onClick = { closeAction() },
                dmPadding = DpRectPresets.presetRect046,
                width = ViewDimension.MatchParent
            )

            val header = HeaderForDialogItem.State(
                id = "vendor_info_header_id",
                title = resources.getString(R.string.vendor_info_about_title),
                onClickClose = closeAction,
                paddings = DpRectPresets.presetRect134
            )

            // The only assignment, so the dialog shows this one state for the lifetime of the view
            // model.
            stateFlow.value = UiState(
                header = header,
                content = vendorContent,
                button = button
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Deletes the stored vendor read in init once this view model is cleared.
        vendorSession.remove()
    }

    /**
     * As a data class it compares by value, so the state flow does not re-emit a state equal to
     * the current one.
     */
    data class UiState(
        val header: HeaderForDialogItem.State,
        val content: List<RecyclerItem>,
        val button: ButtonItem.State
    )
}
