/*
 * Wraps a single regular-expression string received in a network response.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

/**
 * The key regexp is required, having no default.
 */
@Serializable
internal data class Regexp(
    val regexp: String,
)
