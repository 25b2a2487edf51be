/*
 * Builds item list event parameters from constructor arguments that are not kept as properties, so
 * the values live only in the params.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.recommendations.event

import ru.melvilor.dmbonus.analytics2api.base.EventParams

class ItemListEvent(
    blockName: String,
    itemListId: String? = null,
    isCVM: Boolean? = null,
    items: List<String>? = null,
    itemListType: String? = null
) : EventParams() {
    init {
        putIfNotEmpty(blockName, "item_list_name", null)
        putIfNotEmpty(itemListId, "item_list_id", null)
        // The nullable flag always becomes a number: true gives 1, and false or null both give 0.
        putIfNotEmpty(if (isCVM == true) 1 else 0, "is_cvm", null)
        putIfNotEmpty(items, "items_listings", null)
        putIfNotEmpty(itemListType, "item_list_type", null)
    }
}
