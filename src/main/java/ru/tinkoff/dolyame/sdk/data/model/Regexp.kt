/*
 * Serializable model holding one required string under the property name regexp.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Regexp(
    val regexp: String,
)
