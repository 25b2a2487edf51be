/*
 * Builds the display titles and search strings of stores. getFullTitle picks a prefix string
 * resource from the store subtype and joins it to the title with one space, and getSearchIndex
 * combines metro names, that full title and the address into one lowercase string for text
 * matching. Both are stateless and read nothing but their arguments, the resources and
 * AppConfig.cdnUrl.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isZooFlavor
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

object StoreUtils {

    fun getFullTitle(
        resManager: ResourceProvider,
        title: String?,
        subtype: StoreSubType?,
        isPostomat: Boolean?,
        excludeDM: Boolean = false,
        excludePos: Boolean = false,
        usePrefix: Boolean = true
    ): String {
        // With usePrefix false the prefix is null, so the result is just the title, or an empty
        // string for a null title.
        val prefix = if (usePrefix)
            when (subtype) {
                StoreSubType.DM -> {
                    // On the zoo flavor the DM prefix is used even when excludeDM is set, so
                    // excludeDM only matters on other flavors.
                    if (isZooFlavor(AppConfig.cdnUrl)) resManager.getString(R.string.store_prefix_dm)
                    else if (excludeDM) {
                        ""
                    } else {
                        resManager.getString(R.string.store_prefix_dm)
                    }
                }
                StoreSubType.MINI -> resManager.getString(R.string.store_prefix_mini_dm)
                StoreSubType.ZOO -> resManager.getString(R.string.store_prefix_zoo)
                StoreSubType.CARRIAGE -> resManager.getString(R.string.store_prefix_carrage)
                StoreSubType.ESHE -> resManager.getString(R.string.store_prefix_eshe)
                StoreSubType.POS -> {
                    when {
                        // The postamat prefix needs isPostomat to be exactly true, so null counts
                        // as a regular POS; excludePos suppresses both prefixes.
                        !excludePos && isPostomat == true -> resManager.getString(R.string.store_prefix_postamat)
                        !excludePos -> resManager.getString(R.string.store_prefix_pos)
                        else -> ""
                    }
                    }
                else -> ""
            }
        else null

        // A blank prefix is treated like no prefix: if the prefix is "X" and the title is "Y", the
        // result is "X Y", and if the prefix is empty it is "Y".
        return if (!prefix.isNullOrBlank())
            String.format("%s %s", prefix, title)
        else title ?: ""
    }

    fun getSearchIndex(metro: List<String>?, fullTitle: String, address: String?, addressStreet:String?, addressHouse:String?): String {
        val searchIndex = StringBuilder()

        metro?.forEach {
            searchIndex.append(it).append(" ")
        }
        // The title is lowercased and the Cyrillic yo is folded into ie, so a query spelled either
        // way matches.
        searchIndex.append(fullTitle.lowercase().replace("\u0451", "\u0435")).append(" ")
        // The full address wins; only when it is null are street and house appended, separated by
        // a space.
        address?.let {
            searchIndex.append(address)
        } ?: searchIndex.append(addressStreet).append(" ").append(addressHouse)

        // The whole index, metro names and address included, goes through toRuLower before it is
        // returned.
        return searchIndex.toString().toRuLower()
    }

}
