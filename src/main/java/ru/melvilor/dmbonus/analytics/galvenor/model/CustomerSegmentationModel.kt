/*
 * Wraps a segmentation's ids, matching the nested shape of the SDK response.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class CustomerSegmentationModel(
    val ids: CustomerSegmentationIdsModel
)
