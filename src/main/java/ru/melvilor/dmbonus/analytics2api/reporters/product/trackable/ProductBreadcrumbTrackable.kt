/*
 * Passes a breadcrumb's type and label to putIfNotEmpty as analytics parameters under keys with
 * the same names.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.product.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ProductBreadcrumbTrackable(val type: String?, val label: String?) : EventParams() {

    init {
        putIfNotEmpty(type, "type")
        putIfNotEmpty(label, "label")
    }

}
