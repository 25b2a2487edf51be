// Stand-in for the Galvenor SDK's operation response models (cloud.galvenor, not served by any
// registry): the fields the app reads.
package cloud.galvenor.mobile_sdk.models.operation.response

import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.AreaRequest

class OperationResponse(
    val customer: CustomerResponse? = null,
    val customerSegmentations: List<CustomerSegmentationResponse>? = null,
)

class CustomerResponse(val ids: Ids? = null, val area: AreaRequest? = null)

class IdsHolder(val ids: Ids? = null)

class CustomerSegmentationResponse(val segmentation: IdsHolder? = null, val segment: IdsHolder? = null)
