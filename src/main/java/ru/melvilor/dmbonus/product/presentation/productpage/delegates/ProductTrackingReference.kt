/*
 * Reports a breadcrumb tap to analytics, deriving the breadcrumb type from its position.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductBreadcrumbTrackable

class ProductTrackingReference(
    private val receiver: ProductBrandHost,
) : (String, Int) -> Unit {

    override fun invoke(label: String, position: Int) {
        // Positions 1 to 3 map to brand, upper category and current category, so position 2 sends
        // "upper_category"; any other position sends an empty type.
        val type = when (position) {
            1 -> "brand"
            2 -> "upper_category"
            3 -> "current_category"
            else -> ""
        }
        receiver.analytics.trackBreadcrumb(
            ProductBreadcrumbTrackable(
                breadcrumbType = type,
                breadcrumbName = label,
            )
        )
    }

}
