/*
 * Builds the vendor detail rows once, at construction, from a Goods object read from the Exchanger
 * under a fixed key. generateList adds one VendorInfoItem.State for each non-empty field in a
 * fixed order: name, ogrn, country, address. Each row pairs a localized title with the field text.
 * The finished list is published through _listState, which the fragment observes as listState. If
 * no Goods is stored, generateList publishes nothing.
 */
package ru.melvilor.dmbonus.presentation.vendor

import android.app.Application
import androidx.lifecycle.LiveData
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.vendor.VendorInfoItem

class VendorInfoViewModel(
    private val app: Application,
    exchanger: Exchanger
) : BaseViewModel() {

    private val _listState = RecyclerRegularLiveData(listOf<RecyclerItem>())
    /**
     * Exposed as read-only LiveData so only this class can publish.
     */
    val listState: LiveData<List<RecyclerItem>>
        get() = _listState

    /**
     * Read once here, so later changes in the exchanger are not seen. A stored value of another
     * non-null type makes this cast throw ClassCastException.
     */
    private var goods = exchanger.get("PRODUCT_GOODS_STATE_KEY") as Goods?

    init {
        generateList()
    }

    private fun generateList() {
        goods?.let { goods ->
            val listItems = mutableListOf<RecyclerItem>()

            // A null vendor, a null name or a zero-length name all give 0, so the row is only
            // added when the text is present and the !! below cannot fail.
            if ((goods.vendor?.name?.length ?: 0) > 0) {
                val nameTitle = app.getString(R.string.vendor_name_title)
                val nameValue = goods.vendor?.name
                val nameItem = VendorInfoItem.State("name", nameTitle, nameValue!!)
                listItems.add(nameItem)
            }

            if ((goods.vendor?.ogrn?.length ?: 0) > 0) {
                val ogrnTitle = app.getString(R.string.vendor_ogrn_title)
                val ogrnValue = goods.vendor?.ogrn
                val ogrnItem = VendorInfoItem.State("ogrn", ogrnTitle, ogrnValue!!)
                listItems.add(ogrnItem)
            }

            // Country is read from goods itself rather than from vendor, yet it is placed between
            // ogrn and address.
            if ((goods.country?.length ?: 0) > 0) {
                val countryTitle = app.getString(R.string.vendor_production_place_title)
                val countryValue = goods.country
                val countryItem = VendorInfoItem.State("country", countryTitle, countryValue!!)
                listItems.add(countryItem)
            }

            if ((goods.vendor?.address?.length ?: 0) > 0) {
                val addressTitle = app.getString(R.string.vendor_address_title)
                val addressValue = goods.vendor?.address
                val addressItem = VendorInfoItem.State("address", addressTitle, addressValue!!)
                listItems.add(addressItem)
            }

            // The whole list is published in one assignment; if all four fields are missing it is
            // empty.
            _listState.value = listItems
        }
    }
}
