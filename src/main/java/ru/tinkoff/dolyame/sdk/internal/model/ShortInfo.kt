/*
 * Serializable title-and-text pair; the no-argument constructor fills both fields with empty
 * strings.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ShortInfo(
    val title: String,
    val text: String
) {
    constructor() : this("", "")
}
