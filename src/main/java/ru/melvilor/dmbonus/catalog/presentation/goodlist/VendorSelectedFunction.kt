/*
 * Forwards a selected vendor to the view model's product navigation, which shows that vendor.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor

class VendorSelectedFunction(private val receiver: GoodsListViewModel) : (Vendor) -> Unit {
    override fun invoke(vendor: Vendor) {
        receiver.navProduct.showVendor(vendor)
    }
}
