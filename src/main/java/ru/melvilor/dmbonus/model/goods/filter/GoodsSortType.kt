/*
 * Lists the sort orders for goods lists, each with two string resources for its labels. Parcelize
 * generates their parcel code. The companion turns a category's default sort text into a constant,
 * and Qualifier is a separate nested enum that the sort constants do not reference.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.zoo.R

@Parcelize
enum class GoodsSortType(
        @StringRes val descriptionResourceId: Int,
        @StringRes val descriptionSecondResourceId: Int
) : Parcelable {
    POPULARITY_DESC(
            descriptionResourceId = R.string.goods_sort_popularity,
            descriptionSecondResourceId = R.string.goods_sort_popularity_second
    ),
    NOVELTYPOPULARITY_DESC(
            descriptionResourceId = R.string.goods_sort_novelty_popularity,
            descriptionSecondResourceId = R.string.goods_sort_novelty_popularity
    ),
    DATE_DESC(
            descriptionResourceId = R.string.goods_sort_date,
            descriptionSecondResourceId = R.string.goods_sort_novelties_first
    ),
    PRICE_ASC(
            descriptionResourceId = R.string.goods_sort_price_asc_wrap,
            descriptionSecondResourceId = R.string.goods_sort_cheap_first
    ),
    PRICE_DESC(
            descriptionResourceId = R.string.goods_sort_price_desc_wrap,
            descriptionSecondResourceId = R.string.goods_sort_expensive_first
    ),
    DISCOUNT_DESC(
            descriptionResourceId = R.string.goods_sort_discount,
            descriptionSecondResourceId = R.string.goods_sort_by_discount_amount
    ),
    RATING_DESC(
            descriptionResourceId = R.string.goods_sort_by_rating,
            descriptionSecondResourceId = R.string.goods_sort_by_rating_second
    );

    companion object {
        /**
         * A null category passes a null defaultSort on, which the overload below turns into null.
         */
        fun fromCategoryDefaultSort(category: Category?): GoodsSortType? {
            return fromCategoryDefaultSort(category?.defaultSort)
        }

        /**
         * Lowercases before matching, so "Price" and "PRICE" both give PRICE_ASC. No string here
         * leads to PRICE_DESC, and null or unrecognised text returns null.
         */
        fun fromCategoryDefaultSort(defaultSort: String?): GoodsSortType? = when (defaultSort?.lowercase()) {
            "popularity" -> GoodsSortType.POPULARITY_DESC
            "rating" -> GoodsSortType.RATING_DESC
            "date" -> GoodsSortType.DATE_DESC
            "noveltypopularity" -> GoodsSortType.NOVELTYPOPULARITY_DESC
            "price" -> GoodsSortType.PRICE_ASC
            "discount" -> GoodsSortType.DISCOUNT_DESC
            else -> null
        }
    }

    /**
     * Plain nested enum, with no resources and no Parcelable support of its own.
     */
    enum class Qualifier {
        REGULAR, STORESAVAILABILITY, FORINSTORE, FORINSTOREREMIX, FORCOURIER, FORCOURIEREMIX
        ;
    }
}
