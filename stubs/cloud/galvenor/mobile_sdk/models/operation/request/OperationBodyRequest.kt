// Stand-in for the Galvenor SDK's operation request models (cloud.galvenor, not served by any
// registry): the fields the app fills.
package cloud.galvenor.mobile_sdk.models.operation.request

import cloud.galvenor.mobile_sdk.models.operation.Ids

class OperationBodyRequest(
    val customer: CustomerRequest? = null,
    val viewProduct: ViewProductRequest? = null,
    val viewProductCategory: ViewProductCategoryRequest? = null,
    val productList: List<ProductListItemRequest>? = null,
)

class CustomerRequest(
    val ids: String? = null,
    val area: AreaRequest? = null,
    val subscriptions: List<SubscriptionRequest>? = null,
)

class AreaRequest(val ids: Ids? = null)

class ProductRequest(val ids: Ids)

class ViewProductRequest(val product: ProductRequest)

class ProductCategoryRequest(val ids: Ids)

class ViewProductCategoryRequest(val productCategory: ProductCategoryRequest)

class ProductListItemRequest(
    val count: Int,
    val product: ProductRequest,
    val pricePerItem: Double,
    val isAvailable: Boolean,
)

enum class PointOfContactRequest { EMAIL, SMS, MOBILEPUSH, WEBPUSH }

class SubscriptionRequest(val isSubscribed: Boolean, val pointOfContact: PointOfContactRequest)
