/*
 * Gson model of a suggestion's target, parsed straight into the domain Goods, Brand and Category
 * types; any absent key stays null.
 */
package ru.melvilor.dmbonus.network.suggestions.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class SuggestionFilterNewResponse(
    @SerializedName("product") val product: Goods? = null,
    @SerializedName("brand") val brand: Brand? = null,
    @SerializedName("category") val category: Category? = null
)
