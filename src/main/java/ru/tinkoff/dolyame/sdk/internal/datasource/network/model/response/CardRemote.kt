/*
 * A card's JSON shape: id is required, and the other fields default to null when absent.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class CardRemote(
    val id: String,
    val rebillId: String? = null,
    val pan: String? = null,
    val paymentSystem: String? = null,
    val logoFile: String? = null
)
