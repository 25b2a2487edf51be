/*
 * Wrapper for a response that returns a single promotion.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is promotion, not promocode.
 */
class CatalogPromocodeInfoResponse(
    @SerializedName("promotion") val promocode: CatalogPromocodeResponse
)
