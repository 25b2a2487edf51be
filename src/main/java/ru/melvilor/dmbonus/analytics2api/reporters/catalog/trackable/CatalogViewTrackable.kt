/*
 * Collects the category and list identifiers for a catalog view-navigation event. Each of the six
 * nullable fields is handed to putIfNotEmpty under its own key, with null as the third argument.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class CatalogViewTrackable(
    public val itemCategory: String?,
    public val itemCategoryName: String?,
    public val from: String?,
    public val itemListId: String?,
    public val itemListName: String?,
    public val serviceProductId: String?,
) : EventParams() {

    init {
        putIfNotEmpty(itemCategory, "item_category", null)
        putIfNotEmpty(itemCategoryName, "item_category_name", null)
        // The source screen is stored under the key "from", as given.
        putIfNotEmpty(from, "from", null)
        putIfNotEmpty(itemListId, "item_list_id", null)
        putIfNotEmpty(itemListName, "item_list_name", null)
        putIfNotEmpty(serviceProductId, "service_product_id", null)
    }
}
