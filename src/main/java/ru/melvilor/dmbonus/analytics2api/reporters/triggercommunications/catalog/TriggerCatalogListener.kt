/*
 * Declares catalog callbacks for trigger communications. Only category views, brand views and
 * category clicks take arguments.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.catalog

/**
 * Interface of catalog events for trigger communications
 */
interface TriggerCatalogListener {

    fun trackCategoryView(categoryId: String, isPromo: Boolean)

    fun trackCatalogView()

    fun trackBrandView(brandId: String)

    fun trackCategoryClick(categoryId: String)

    fun trackCatalogOpen()

}
