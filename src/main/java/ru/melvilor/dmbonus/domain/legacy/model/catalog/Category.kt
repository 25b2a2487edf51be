/*
 * A catalog category model that Gson fills from JSON, with snake_case keys mapped through
 * @SerializedName, and that Parcelize lets Android pass between components. Categories nest
 * through the mutable categories and search lists, so a tree can be attached after construction.
 * showSubcategories mixes the instance's promo flag with a fixed companion id set to decide its
 * result.
 */
package ru.melvilor.dmbonus.domain.legacy.model.catalog

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

@Parcelize
data class Category(
    val id: String = "",
    val alias: String,
    val url: String? = null,

    @SerializedName("web_url")
    val webUrl: String? = null,

    val name: String? = null,

    val title: String? = null,
    val level: Int = 0,

    @SerializedName("default_sort")
    val defaultSort: String? = null,

    @SerializedName("default_sort2")
    val defaultSortSecond: String? = null,

    @SerializedName("products_count")
    val productsCount: Long = 0,
    val pictures: List<PictureResponse>? = null,

    var categories: List<Category>? = null,

    val exposed: Boolean = false,
    val site: String? = null,

    var search: List<Category>? = null,

    @SerializedName("promo")
    val isPromo: Boolean? = null,
    val isOio: Boolean? = null,

    @SerializedName("experiment_name")
    val experimentName: String? = null,

    @SerializedName("type")
    val type: Type? = null
) : Parcelable {

    enum class Type {

        /**
         * Maps the JSON string "tag" onto this constant.
         */
        @SerializedName("tag")
        TAG,
    }

    fun showSubcategories(isForce: Boolean): Boolean {
        return if (isForce) {
            // Only an explicit true promo flag yields false; null and false both yield true.
            isPromo != true
        } else {
            // Without force, only ids listed in blockCategories qualify.
            isBlockCategory(id)
        }
    }

    companion object {

        /**
         * setOf keeps one copy of the repeated "53" and "69" entries, so membership is unchanged.
         */
        private val blockCategories = setOf(
            "69",
            "53",
            "2",
            "4",
            "39",
            "45",
            "46",
            "53",
            "69",
            "83",
            "86",
            "88",
            "1152",
            "46412",
            "10571",
            "21581",
            "46413",
            "22651",
            "39311",
            "44627",
            "44628",
            "45253",
            "45254",
            "44097",
            "42641",
            "44392",
            "44633",
            "44725",
            "45181",
            "45182",
            "42681",
            "45240",
            "45263",
            "6471",
            "21591",
            "47073"
        )

        /**
         * Matching is exact on the string, so "069" would not match "69".
         */
        fun isBlockCategory(id: String): Boolean {
            return id in blockCategories
        }
    }
}
