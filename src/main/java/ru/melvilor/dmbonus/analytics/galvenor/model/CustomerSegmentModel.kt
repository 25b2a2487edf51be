/*
 * Wraps a segment's ids, matching the nested shape of the SDK response.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class CustomerSegmentModel(
    val ids: CustomerSegmentIdsModel
)
