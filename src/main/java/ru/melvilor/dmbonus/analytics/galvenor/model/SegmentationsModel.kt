/*
 * Result of SegmentationMapper: the customer's galvenorId plus a list of segmentations that may be
 * empty.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

data class SegmentationsModel(
    val customerDeviceInfoModel: CustomerDeviceInfoModel,
    val customerSegmentationModels: List<CustomerSegmentationsModel>
)
