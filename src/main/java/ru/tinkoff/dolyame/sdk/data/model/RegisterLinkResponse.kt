/*
 * Serializable model decoding one required link string; input without a link field fails decoding.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterLinkResponse(
    val link: String,
)
