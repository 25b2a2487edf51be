/*
 * Holds a segmentation's externalId, which SegmentationMapper sets to "" when absent.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class CustomerSegmentationIdsModel(
    val externalId: String
)
