/*
 * Handles a brand label click in two steps. First it reports the brand id and name to the search
 * callback, then it sends the label key with the value 1 to the tracking callback.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandSearchReference
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.ProductTrackingReference
import ru.melvilor.dmbonus.uikit.label.LabelItem

class BrandLabelClickHandler(
    private val brandIdCallback: BrandSearchReference,
    private val brand: Brand?,
    private val brandName: String,
    private val countCallback: ProductTrackingReference,
    private val labelKey: String,
) : ((LabelItem.State) -> Unit) {

    override fun invoke(state: LabelItem.State) {
        // With no brand, an empty id is still sent rather than the call being skipped.
        brandIdCallback(brand?.id ?: "", brandName)
        countCallback(labelKey, 1)
    }
}
