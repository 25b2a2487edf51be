/*
 * Builds a store's display title from a localized type label and the store's name: titleFor picks
 * the label and formatTitle joins the two.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class StoreTitleFormatter(val resManager: ResourceProvider) {

    fun formatTitle(title: String?, subType: StoreSubType?, type: StoreType?, postomatOnly: Boolean?): String? {
        // A null postomatOnly throws here, before any branch is chosen.
        val storeTypeTitle = titleFor(subType, type, postomatOnly!!)
        // For a POS subtype of POS type the dash is dropped, so label and name are joined by a
        // space, and a postomat-only store gets just its bare name. All other stores read as
        // "label — name".
        val hidePrefix = subType == StoreSubType.POS && type == StoreType.POS
        return when {
            hidePrefix && postomatOnly -> title
            hidePrefix -> "$storeTypeTitle $title"
            else -> "$storeTypeTitle — $title"
        }
    }

    fun titleFor(subType: StoreSubType?, type: StoreType?, postomatOnly: Boolean): String {
        return if (subType == null) {
            resManager.getString2(R.string.store_dm)
        } else {
            val title = if (subType == StoreSubType.POS && type == StoreType.POS && postomatOnly) {
                R.string.pos_attr_postomat
            } else subType.title
            resManager.getString2(title)
        }
    }
}
