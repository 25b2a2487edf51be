/*
 * Holds one product's analytics payload for favourites lists, with every field optional, and a
 * factory that fills it from a Goods plus list and section context.
 */
package ru.melvilor.dmbonus.analytics.analyticsmodel.favourites

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class FavouritesItem(
    val listId: String? = null,
    val listName: String? = null,
    val sectionName: String? = null,
    val sectionId: String? = null,
    val blockId: String? = null,
    val goodsId: String? = null,
    val goodsCode: String? = null,
    val title: String? = null,
    val position: Int? = null,
    val vendorCode: String? = null
) {

    object FavouritesItemFactory {

        /**
         * Position is one-based, so index 0 becomes 1 and a null index stays null. An empty vendor
         * code becomes null, the same as a missing vendor.
         */
        fun create(
            goods: Goods,
            index: Int? = null,
            listName: String? = null,
            listId: String? = null,
            sectionName: String? = null,
            blockId: String? = null,
            sectionId: String? = null
        ): FavouritesItem = FavouritesItem(
            listId,
            listName,
            sectionName,
            sectionId,
            blockId,
            goods.id,
            goods.code,
            goods.title,
            index?.plus(1),
            goods.vendor?.code?.takeIf { it.isNotEmpty() }
        )

    }

}
