/*
 * Serializable holder for a bid response's values, carrying a nullable contact.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BidResponseValuesRemote(val contact: BidContactRemote?)
