/*
 * Network response item for a pending screen, decoded by kotlinx.serialization.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present to decode.
 */
@Serializable
internal data class PendingScreenInfoItemRemote(
    val title: String,
    val text: String,
    val iconName: String,
    val partnersFlow: String,
)
