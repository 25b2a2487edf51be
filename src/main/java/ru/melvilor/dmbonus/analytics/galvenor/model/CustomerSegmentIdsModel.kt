/*
 * Holds a segment's externalId, which SegmentationMapper sets to "" when absent.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class CustomerSegmentIdsModel(
    val externalId: String
)
