/*
 * Carries a bid response's values; its single contact field is nullable.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class BidResponseValuesRemote(val contact: BidContactRemote?)
