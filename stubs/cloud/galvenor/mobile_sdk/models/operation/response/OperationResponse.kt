// Stand-in for the cloud.galvenor SDK's operation answer (see Galvenor.kt).
package cloud.galvenor.mobile_sdk.models.operation.response

import cloud.galvenor.mobile_sdk.models.operation.Ids

data class OperationResponse(
    val customer: CustomerResponse? = null,
    val customerSegmentations: List<CustomerSegmentationResponse>? = null,
) {
    data class CustomerResponse(val ids: Ids? = null, val area: AreaResponse? = null)

    data class AreaResponse(val ids: Ids? = null)

    data class CustomerSegmentationResponse(val segmentation: IdsHolder? = null, val segment: IdsHolder? = null)

    data class IdsHolder(val ids: Ids? = null)
}
