/*
 * Builds the vendor detail rows once, in the initializer. It reads a Goods object from the
 * Exchanger under a fixed key and turns each non-empty vendor name, OGRN, country and address into
 * a titled VendorInfoItem.State. It then publishes the list through items, which the vendor dialog
 * fragment observes.
 */
package ru.melvilor.dmbonus.legacy.presentation.vendor

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.legacy.ui.vendor.VendorInfoItem
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class VendorInfoViewModel(
    exchanger: Exchanger,
    resManager: ResourceManager
) : BaseViewModel() {

    val items = RecyclerRegularLiveData(emptyList<VendorInfoItem.State>())

    init {
        // A missing entry gives null and is tolerated, but a stored value of any other type makes
        // this cast throw ClassCastException.
        val goods = exchanger.get("PRODUCT_GOODS_STATE_KEY") as Goods?

        goods?.let {
            // Rows are appended in a fixed order (name, OGRN, country, address), and each row's id
            // is a string naming its field.
            val data = mutableListOf<VendorInfoItem.State>()
            val name = it.vendor?.name
            // Null and empty values are both skipped, so a vendor with only an address yields a
            // single row.
            if (!name.isNullOrEmpty()) data.add(
                VendorInfoItem.State(
                    "name",
                    resManager.getString(R.string.vendor_name_title_product_card2),
                    name
                )
            )
            val ogrn = it.vendor?.ogrn
            if (!ogrn.isNullOrEmpty()) data.add(
                VendorInfoItem.State(
                    "ogrn",
                    resManager.getString(R.string.vendor_ogrn_title),
                    ogrn
                )
            )
            // Country is read from the goods itself, not from its vendor, so it can appear even
            // when vendor is null.
            val country = it.country
            if (!country.isNullOrEmpty()) data.add(
                VendorInfoItem.State(
                    "country",
                    resManager.getString(R.string.vendor_production_place_title),
                    country
                )
            )
            val address = it.vendor?.address
            if (!address.isNullOrEmpty()) data.add(
                VendorInfoItem.State(
                    "address",
                    resManager.getString(R.string.vendor_address_title),
                    address
                )
            )
            // If goods is null, items keeps its initial empty list. Otherwise the list is assigned
            // even when every field was blank, giving an empty list.
            items.value = data
        }
    }
}
