/*
 * Maps one favourite entry: a required id plus an optional adding type, ordinal number, embedded
 * product, product id and label, each defaulting to null.
 */
package ru.melvilor.dmbonus.network.users.model.favorite

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class FavoriteResponse(
        val id: Long,
        val addingType: String? = null,
        val ordinalNumber: Long? = null,
        val product: Goods? = null,
        val productId: String? = null,
        @SerializedName("cheaperNowLabel")
        val cheaperNowLabel: String? = null
)
