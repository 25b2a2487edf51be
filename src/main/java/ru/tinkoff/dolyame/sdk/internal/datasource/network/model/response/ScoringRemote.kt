/*
 * Decodes a scoring reply whose JSON "status" key holds one ScoringStatusResponse value.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ScoringRemote(
    @SerialName("status") val status: ScoringStatusResponse,
)
