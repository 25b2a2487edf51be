/*
 * Pairs one segmentation with its segment, built by SegmentationMapper from each response entry.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class CustomerSegmentationsModel(
    val segmentation: CustomerSegmentationModel,
    val segment: CustomerSegmentModel
)
