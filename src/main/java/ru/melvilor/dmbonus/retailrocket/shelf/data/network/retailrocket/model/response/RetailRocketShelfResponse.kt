/*
 * Gson model of the shelf response body: an optional meta block and an optional product list
 * parsed straight into Goods.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.model.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class RetailRocketShelfResponse(
    @SerializedName("meta") val meta: RetailRocketShelfMetaResponse?,
    @SerializedName("products") val products: List<Goods>?
)
