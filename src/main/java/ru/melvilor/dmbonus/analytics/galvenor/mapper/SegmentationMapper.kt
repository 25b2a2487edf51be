/*
 * Turns the SDK's OperationResponse into the plain SegmentationsModel. Nested id maps become
 * single strings, each missing value becomes an empty string, and a missing list becomes an empty
 * list, so callers never see null.
 */
package ru.melvilor.dmbonus.analytics.galvenor.mapper

import cloud.galvenor.mobile_sdk.models.operation.response.OperationResponse

import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerDeviceInfoModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerIdsModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerSegmentIdsModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerSegmentModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerSegmentationIdsModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerSegmentationModel
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerSegmentationsModel
import ru.melvilor.dmbonus.analytics.galvenor.model.SegmentationsModel

object SegmentationMapper {
/**
 * The galvenorId is read from customer.ids.ids. A null at any step in that chain, or a missing
 * "galvenorId" key, gives "".
 */
fun toSegmentationsModel(response: OperationResponse): SegmentationsModel {
    return SegmentationsModel(
        customerDeviceInfoModel = CustomerDeviceInfoModel(
            ids = CustomerIdsModel(
                galvenorId = response.customer?.ids?.ids?.get("galvenorId") ?: ""
            )
        ),
        customerSegmentationModels = response.customerSegmentations?.map {
            // Each SDK segmentation entry becomes one model. The segmentation and segment
            // externalIds are read separately, so one can be "" while the other is set. A null
            // customerSegmentations gives listOf().
            CustomerSegmentationsModel(
                segmentation = CustomerSegmentationModel(
                    ids = CustomerSegmentationIdsModel(
                        externalId = it.segmentation?.ids?.ids?.get("externalId") ?: ""
                    )
                ),
                segment = CustomerSegmentModel(
                    ids = CustomerSegmentIdsModel(
                        externalId = it.segment?.ids?.ids?.get("externalId") ?: ""
                    )
                )
            )
        } ?: listOf()
    )
}
}
