/*
 * Holds the texts, colour and icon ids for the user rating screen, each looked up through the
 * given ResourceProvider on first use and kept afterwards. The three array properties have four
 * entries each, listed in the same order from 0 to 3.
 */
package ru.melvilor.dmbonus.cabinet.mapper.userrating

import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Nothing is read in the constructor, so building this object does no resource lookup until a
 * property is first accessed.
 */
class UserRatingResources(val resManager: ResourceProvider) {

    /** The colour of a rating condition that is met. */
    val completeColor: Int by lazy { ContextCompat.getColor(resManager.context, R.color.nice_normal) }

    val purchaseRateTitle: String by lazy { resManager.getString(R.string.cabinet_user_rating_purchase_rate_label) }

    val totalPurchaseTitle: String by lazy { resManager.getString(R.string.cabinet_user_rating_total_purchase_label) }

    /**
     * Any index outside 0..3 throws ArrayIndexOutOfBoundsException, so a caller indexing by a
     * value must keep it in that range.
     */
    val ratingTitles: Array<String> by lazy {
        arrayOf(
                resManager.getString(R.string.rating_title_0),
                resManager.getString(R.string.rating_title_1),
                resManager.getString(R.string.rating_title_2),
                resManager.getString(R.string.rating_title_3),
        )
    }

    val ratingHints: Array<String> by lazy {
        arrayOf(
                resManager.getString(R.string.rating_hint_0),
                resManager.getString(R.string.rating_hint_1),
                resManager.getString(R.string.rating_hint_2),
                resManager.getString(R.string.rating_hint_3),
        )
    }

    /**
     * Holds drawable resource ids rather than loaded drawables, so only the array itself is built
     * lazily.
     */
    val ratingIcons: IntArray by lazy {
        intArrayOf(
            R.drawable.ic_stars_0,
            R.drawable.ic_stars_1,
            R.drawable.ic_stars_2,
            R.drawable.ic_stars_3,
        )
    }

}
