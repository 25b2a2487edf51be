/*
 * Handles a click on a V2 brand label. The brand id and label text go to the brand callback first,
 * then the label key is reported under the fixed tag "brand".
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BrandClickReference
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.BreadcrumbAnalyticsReference
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class BrandLabelMapper(
    private val brandIdCallback: BrandClickReference,
    private val brand: Brand?,
    private val brandLabel: String,
    private val labelCallback: BreadcrumbAnalyticsReference,
    private val labelKey: String
) : ((LabelItemV2.State) -> Unit) {

    override fun invoke(state: LabelItemV2.State) {
        // A missing brand gives an empty id, and the call is still made.
        brandIdCallback(brand?.id ?: "", brandLabel)
        labelCallback(labelKey, "brand")
    }
}
