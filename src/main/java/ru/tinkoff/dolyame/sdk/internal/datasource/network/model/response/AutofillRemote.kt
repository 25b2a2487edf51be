/*
 * Serializable wrapper holding one required contact; decoding fails if it is absent.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class AutofillRemote(
    val contact: BidContactRemote,
)
