/*
 * Builds Galvenor operation requests for product, category, cart, area and authorization events
 * and sends them through the Galvenor SDK. Fire-and-forget sends go through executeOperation,
 * which wraps a name and body in an Operation and launches the async SDK call on one background
 * scope shared by every send. The suspend methods fetchDeviceId, fetchIdentity and
 * awaitWithTimeout turn SDK callbacks into coroutine results by handing their continuation to
 * callback objects. Product and category ids are keyed by getSapKey, which depends on a feature
 * flag and the build flavour, and a preference turns on toasts that name each event.
 */
package ru.melvilor.dmbonus.analytics

import android.content.Context
import android.widget.Toast
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.models.operation.Ids
import cloud.galvenor.mobile_sdk.models.operation.request.AreaRequest
import cloud.galvenor.mobile_sdk.models.operation.request.CustomerRequest
import cloud.galvenor.mobile_sdk.models.operation.request.OperationBodyRequest
import cloud.galvenor.mobile_sdk.models.operation.request.PointOfContactRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductCategoryRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductListItemRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ProductRequest
import cloud.galvenor.mobile_sdk.models.operation.request.SubscriptionRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ViewProductCategoryRequest
import cloud.galvenor.mobile_sdk.models.operation.request.ViewProductRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.suspendCoroutine
import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics.galvenor.mapper.SegmentationMapper
import ru.melvilor.dmbonus.analytics.galvenor.model.CustomerInfo
import ru.melvilor.dmbonus.analytics.galvenor.model.ProductContainer
import ru.melvilor.dmbonus.analytics.galvenor.model.SegmentationsModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isKzBuild

/**
 * Sends analytics operations through the Galvenor SDK. Most sends are fire-and-forget on a
 * background scope, and the suspend methods bridge SDK callbacks into coroutines.
 */
class GalvenorAnalytics(
    internal val context: Context,
    galvenorResponseMapper: SegmentationMapper,
    private val buildConfigProvider: BuildConfigProvider,
    val feature: FeatureFlagManager,
    dmPreferences: AppPreferences
) : GalvenorApi {

    /**
     * IO dispatcher for SDK calls; SupervisorJob keeps a failure in one launched send from
     * cancelling the scope for later sends.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Feature flag consulted by getSapKey to decide whether product and category ids use a
     * build-specific key.
     */
    private val isSendSapKeyWithLocale by LazyDelegates.lazyValue { feature.isEnabled(FeatureFlag.IsSendSapKeyWithLocale) }
    /**
     * Read once when the instance is built, defaulting to false, so changing the preference later
     * does not affect this instance's debug toasts.
     */
    private val isDebugMode = dmPreferences.preferences.getBoolean("dubug_galvenor_events", false)

    override fun viewProduct(productId: String, customerId: String?) {
        val sap = getSapKey()

        // When customerId is null the body has no customer, so the view is sent without
        // identifying anyone.
        val customer = customerId?.let { customer -> CustomerRequest(ids = customer) }

        // The product id is keyed by the current sap key, e.g. Ids("sapKZ" to "123") on a KZ build
        // with the flag on.
        val product = ProductRequest(
            ids = Ids(sap to productId)
        )
        val operationProductRequest = ViewProductRequest(
            product = product
        )
        val operationBodyRequest = OperationBodyRequest(
            customer = customer,
            viewProduct = operationProductRequest,
        )
        executeOperation(Operation.ViewProductOperation("customerViewProductMobileNew", operationBodyRequest))
    }

    override fun setCartItemList(sap: String?, productList: ArrayList<ProductContainer>) {
        // An empty list sends nothing at all, not an empty cart.
        if (productList.isNotEmpty()) {
            // KZ is checked before BY, so a build matching both gets the KZ operation name.
            val operationSystemName = when {
                buildConfigProvider.isKzBuild() -> "setKorzinaSSkuItemListMobileNewKZ"
                buildConfigProvider.isByBuild() -> "setKorzinaSSkuItemListMobileNewBY"
                else -> "setKorzinaSSkuItemListMobileNew"
            }
            val sapKey = getSapKey()

            // Despite its name, the sap argument becomes the customer id; the product key comes
            // from getSapKey.
            val customer = sap?.let { customer -> CustomerRequest(ids = customer) }

            val cart = productList.map { item ->
                val count = item.count
                val price = item.price
                // Every item is reported as available, with its own count and price per item.
                ProductListItemRequest(
                    count = count,
                    product = ProductRequest(ids = Ids(sapKey to item.product.idsInfo.id)),
                    pricePerItem = price,
                    isAvailable = true
                )
            }
            val operationBodyRequest = OperationBodyRequest(
                customer = customer,
                productList = cart
            )

            executeOperation(Operation.CartItemListOperation(operationSystemName, operationBodyRequest))
        }
    }

    /**
     * Resumes with a CustomerInfo on success, or fails with an exception carrying the Galvenor
     * status code on error.
     */
    override suspend fun fetchDeviceId(): CustomerInfo {
        // suspendCoroutine is not cancellable, so this call waits until the SDK invokes one of the
        // two callbacks; the request body is empty and the operation name alone selects the
        // lookup.
        return suspendCoroutine { continuation ->
            val operationBodyRequest = OperationBodyRequest()

            val onSuccess = CustomerIdsCallback(this, continuation)
            val onError = CustomerInfoErrorCallback(continuation)
            Galvenor.executeSyncOperation(
                context = context,
                operationSystemName = "getIdByDevice",
                operationBody = operationBodyRequest,
                onSuccess = onSuccess,
                onError = onError)
        }
    }

    override suspend fun awaitWithTimeout(): String {
        // Fails with TimeoutCancellationException after 5000 ms; suspendCancellableCoroutine lets
        // that timeout cancel the wait.
        return withTimeout(1000L * 5) {
            suspendCancellableCoroutine { continuation ->
                Galvenor.g(TokenCallback(continuation))
            }
        }
    }

    override fun updateAreaInfo(regionISO: String) {
        // Only Eshe builds send the area update; on other builds this method does nothing.
        if (buildConfigProvider.isEsheBuild()) {
            // The region ISO code goes under the externalId key, the same key CustomerIdsCallback
            // reads regionISO from.
            val area = AreaRequest(Ids("externalId" to regionISO))
            val customer = CustomerRequest(area = area)
            val operationBodyRequest = OperationBodyRequest(
                customer = customer
            )
            executeOperation(
                Operation.EditAreaOperation(
                    operationName = "editClientInfoArea",
                    operationBody = operationBodyRequest
                )
            )
        }
    }

    override suspend fun fetchIdentity(galvenorId: String, phone: String?): SegmentationsModel {
        return suspendCoroutine { continuation ->
            val id = if (!phone.isNullOrEmpty()) phone to "getIdByPhone" else galvenorId to "getIdByDevice"
            val (customerId, operationSystemName) = id
            val customerRequest = CustomerRequest(ids = customerId)
            val operationBodyRequest = OperationBodyRequest(
                customer = customerRequest
            )
            // Like fetchDeviceId, this suspends without cancellation until one of the handlers
            // resumes the continuation.
            val onSuccess = OperationSuccessHandler(continuation, this, operationSystemName)
            val onError = OperationErrorHandler(continuation, operationSystemName)
            Galvenor.executeSyncOperation(
                context = context,
                operationSystemName = operationSystemName,
                operationBody = operationBodyRequest,
                onSuccess = onSuccess,
                onError = onError
            )
        }
    }

    override fun subscribeAuthorization(customerId: String?) {
        // Always marks the customer as subscribed to mobile push; customerId may be null, and then
        // the body carries no ids.
        val authorizationBodyRequest = OperationBodyRequest(
            customer = CustomerRequest(
                ids = customerId,
                subscriptions = listOf(
                    SubscriptionRequest(
                        isSubscribed = true,
                        pointOfContact = PointOfContactRequest.MOBILEPUSH
                    )
                )
            )
        )
        executeOperation(Operation.AppAuthorizationOperation(
            operationName = "AppAuthorizationAndSubscriptionInfoSdk",
            operationBody = authorizationBodyRequest
        ))
    }

    override fun trackPushClick(uniqueKey: String) {
        // Shown before the launch, so the toast does not depend on the SDK call succeeding.
        showDebugToast("onPushClicked")
        // Push clicks go straight to their own SDK call rather than through executeOperation and a
        // named operation.
        scope.launch {
            Galvenor.onPushClicked(context, uniqueKey, null)
        }
    }

    override fun viewCategory(categoryId: String) {
        val sap = getSapKey()

        val viewProductCategoryRequest = ViewProductCategoryRequest(
            productCategory = ProductCategoryRequest(
                ids = Ids(sap to categoryId)
            )
        )
        val operationBodyRequest = OperationBodyRequest(
            viewProductCategory = viewProductCategoryRequest
        )
        executeOperation(Operation.ViewCategoryOperation("customerViewCategoryMobile", operationBodyRequest))
    }

    fun getSapKey(): String {
        // With the flag off every build uses "sap"; with it on, KZ builds get "sapKZ", BY builds
        // "sapBY" and the rest "sap".
        return if (isSendSapKeyWithLocale) {
            when {
                buildConfigProvider.isKzBuild() -> "sapKZ"
                buildConfigProvider.isByBuild() -> "sapBY"
                else -> "sap"
            }
        } else {
            "sap"
        }
    }

    fun showDebugToast(message: String) {
        if (isDebugMode) {
            // Toasts must be shown on the main thread, so this launches on Dispatchers.Main even
            // though the scope defaults to IO.
            scope.launch(Dispatchers.Main) {
                Toast.makeText(context, "Galvenor event:$message", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Subclasses add nothing beyond the name and body, and executeOperation handles them all the
     * same way.
     */
    sealed class Operation(
        val name: String,
        val operationBodyRequest: OperationBodyRequest
    ) {
        class AppAuthorizationOperation(operationName: String, operationBody: OperationBodyRequest) :
            Operation(operationName, operationBody)

        class ViewProductOperation(operationSystemName: String, operationBodyRequest: OperationBodyRequest) :
            Operation(operationSystemName, operationBodyRequest)

        class CartItemListOperation(operationSystemName: String, operationBodyRequest: OperationBodyRequest) :
            Operation(operationSystemName, operationBodyRequest)

        class ViewCategoryOperation(operationSystemName: String, operationBodyRequest: OperationBodyRequest) :
            Operation(operationSystemName, operationBodyRequest)

        class EditAreaOperation(operationName: String, operationBody: OperationBodyRequest) :
            Operation(operationName, operationBody)
    }

    fun executeOperation(operation: Operation) {
        // The debug toast is queued before the send, so it appears even if the async operation
        // later fails.
        showDebugToast(operation.name)
        scope.launch {
            // Fire-and-forget: the caller returns at once, and no result or error from the SDK
            // reaches it.
            Galvenor.executeAsyncOperation(
                context = context,
                operationSystemName = operation.name,
                operationBody = operation.operationBodyRequest
            )
        }
    }
}
