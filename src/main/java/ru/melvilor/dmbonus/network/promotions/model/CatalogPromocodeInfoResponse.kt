/*
 * Gson wrapper that reads one promotion object from the "promotion" key.
 */
package ru.melvilor.dmbonus.network.promotions.model

import com.google.gson.annotations.SerializedName

class CatalogPromocodeInfoResponse(
    @SerializedName("promotion")
    val promocode: CatalogPromocodeResponse,
)
