/*
 * Three optional name parts; any absent key decodes to null instead of failing.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class BidContactFioRemote(
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
)
