// Stand-in for the cloud.galvenor SDK's operation bodies (see Galvenor.kt).
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids

data class OperationBodyRequest(
    val customer: CustomerRequest? = null,
    val viewProduct: ViewProductRequest? = null,
    val productList: List<ProductListItemRequest>? = null,
    val viewProductCategory: ViewProductCategoryRequest? = null,
)

data class CustomerRequest(
    val ids: String? = null,
    val area: AreaRequest? = null,
    val subscriptions: List<SubscriptionRequest>? = null,
)

data class AreaRequest(val ids: Ids)

data class ProductRequest(val ids: Ids)

data class ViewProductRequest(val product: ProductRequest)

data class ProductListItemRequest(
    val count: Int,
    val product: ProductRequest,
    val pricePerItem: Double,
    val isAvailable: Boolean,
)

data class ProductCategoryRequest(val ids: Ids)

data class ViewProductCategoryRequest(val productCategory: ProductCategoryRequest)

data class SubscriptionRequest(val isSubscribed: Boolean, val pointOfContact: PointOfContactRequest)

enum class PointOfContactRequest { MOBILEPUSH }
