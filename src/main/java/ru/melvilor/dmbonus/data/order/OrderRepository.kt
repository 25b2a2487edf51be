/*
 * Wraps order endpoints and a local table behind suspend functions that read order lists, the
 * latest order and cancellation reasons, change the payment type, request payment links, prolong,
 * cancel and move orders to the cart. Calls that need authorization first get a token from
 * tokenRepository, and customer-scoped queries resolve the current user from userRepository. Order
 * queries are semicolon-separated key:value filter strings, built inline or by the companion
 * helpers. Two memory caches keep the main page orders and the cancellation reasons between calls.
 * Some actions are handed to lambda objects that receive this repository.
 */
package ru.melvilor.dmbonus.data.order

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx3.await
import retrofit2.HttpException
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.presentation.bonus.about.CancelMessageMapper
import ru.melvilor.dmbonus.data.basket.mapper.BasketMapperPlaceholder
import ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper
import ru.melvilor.dmbonus.data.order.mapper.OrderMapperHelper
import ru.melvilor.dmbonus.data.order.mapper.OrdersMapper
import ru.melvilor.dmbonus.data.order.memorycache.OrdersMemoryCache
import ru.melvilor.dmbonus.data.order.memorycache.StringListMemoryCache
import ru.melvilor.dmbonus.db.dao.OrderDeliveryFailedInstorePlusDao
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.storage.core.SuspendCacheLoader
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePartnerDataModel
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentItemsModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.order.ChangePaymentMethodParameters
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPayResumeRequest
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.model.order.Payment
import ru.melvilor.dmbonus.model.order.request.OrderCancellationRequest
import ru.melvilor.dmbonus.model.order.model.OrderPayResumeModel
import ru.melvilor.dmbonus.model.order.model.PaymentLinkModel
import ru.melvilor.dmbonus.model.order.response.OrdersResponse
import ru.melvilor.dmbonus.network.feedback.FeedbackApi
import ru.melvilor.dmbonus.network.orders.OrdersApi
import ru.melvilor.dmbonus.network.orders.OrdersV3Api
import ru.melvilor.dmbonus.network.ui.UiApiV1
import ru.melvilor.dmbonus.network.ui.UiApiV2
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import java.util.Locale

/**
 * Properties are public so the lambda objects created in disassembleOrder, moveToCart and
 * confirmCancelPromo can use the APIs and the token source.
 */
class OrderRepository(
    val tokenRepository: TokenRepository,
    val uiApiV2: UiApiV2,
    val uiApiV1: UiApiV1,
    val ordersApi: OrdersApi,
    val ordersV3Api: OrdersV3Api,
    val feedbackApi: FeedbackApi,
    val userRepository: UserSelfRepository,
    val orderDeliveryFailedInstorePlusDao: OrderDeliveryFailedInstorePlusDao,
    val ioDispatcher: CoroutineDispatcher,
    private val orderPayResumeMapper: BasketMapperPlaceholder,
    orderContentMapper: OrderMapperHelper,
    orderCancelTextMapper: CancelMessageMapper,
    private val buildConfigProvider: BuildConfigProvider,
    private val reasonOrderCancellationMemoryCache: StringListMemoryCache,
    private val personalMainPageOrdersMemoryCache: OrdersMemoryCache,
    orderListPageModelMapper: OrdersMapper,
) {

    /**
     * Sends only the payment name. Lowercasing with Locale.ROOT keeps the result independent of
     * the device locale.
     */
    suspend fun changePaymentType(orderId: String, paymentType: PaymentType) {
        ordersApi.changePaymentTypeOrder(
            tokenRepository.fetchToken(false),
            orderId,
            ChangePaymentMethodParameters(
                payment = Payment(paymentType.nameFromApi.lowercase(Locale.ROOT))
            )
        )
    }

    /**
     * Returns the response after filling each entry's product in place. Null orders, entries or
     * products are skipped.
     */
    suspend fun loadGroupOrders(
        customerId: String,
        extra: String,
        isProcessing: Boolean,
    ): OrdersResponse {
        // The filter holds exactly one of the two flags, so a single call never asks for
        // processing and completed orders together.
        val isProcessedFilter = if (isProcessing) "processing:true" else "completed:true"
        return ordersApi.getGroupOrdersPrivate(customerId, isProcessedFilter, extra).apply {
            orders?.forEach { order ->
                order.entries?.forEach { entry ->
                    entry.product?.fillAfter()
                }
            }
        }
    }

    /**
     * Returns null without a network call when the user is not authorized.
     */
    suspend fun getLastOrder(isProcessing: Boolean): Order? {
        val isProcessedFilter = if (isProcessing) "processing:true" else "completed:true"
        val user = userRepository.getUserSelfSingle().await()
        if (user is UserSelf.Authorized) {
            // The filter combines the user id with the status flag. With the creation_time:desc
            // sort, firstOrNull takes the first order returned, or null if the list is missing or
            // empty.
            return ordersApi.getMyOrders(
                "customer_id:${user.user.id};$isProcessedFilter",
                1,
                null,
                "creation_time:desc"
            ).await().orders?.firstOrNull()
        } else {
            return null
        }
    }

    /**
     * Results are cached under one fixed key, so later calls get the cached Orders even when
     * pinnedOrdersCount or splitPlatform differ.
     */
    suspend fun getPersonalMainPageOrders(
        pinnedOrdersCount: Int,
        splitPlatform: String?
    ): Orders {
        // For splitPlatform "web" the filter is "splitPlatform:web". For null or "" it stays
        // empty.
        val filters = StringBuilder()
        filters.appendSplitPlatform(splitPlatform)
        val filtersString = filters.toString()
        return try {
            SuspendCacheLoader.getOrLoad(
                cache = personalMainPageOrdersMemoryCache,
                key = "PERSONAL_MAIN_PAGE_ORDERS_CACHE_KEY",
            ) {
                ordersApi.getMyOrdersForPersonalMainPage(pinnedOrdersCount, filtersString)
            }
        } catch (e: Exception) {
            // A 400 response is reported as ForbiddenException
            throw if (e is HttpException && e.code() == 400) ForbiddenException(null) else e
        }
    }

    /**
     * Builds a request from whichever PaymentResumeData subtype is given. Then it maps the
     * response into models that hold no nulls.
     */
    suspend fun getOrderPaymentLink(
        orderId: String,
        isTest: Boolean,
        method: OrderPaymentTypeModel,
        paymentResumeData: PaymentResumeData?,
    ): OrderPayResumeModel {
        // Only the fields of the matching subtype are set. For a Card value, only cardBindingId is
        // filled, and the QuickPay, tariff and SberPay fields stay null. A null paymentResumeData
        // sends only the method.
        val orderPayResumeResponse = ordersApi.getOrderPaymentLink(
            token = tokenRepository.fetchToken(false),
            orderGuid = orderId,
            group = isTest,
            body = OrderPayResumeRequest(
                cardBindingId = (paymentResumeData as? PaymentResumeData.Card)?.cardBindingId,
                quickPayMemberId = (paymentResumeData as? PaymentResumeData.QuickPay)?.quickPayMemberId,
                quickPaySubscriptionToken = (paymentResumeData as? PaymentResumeData.QuickPay)?.quickPaySubscriptionToken,
                paymentTariff = (paymentResumeData as? PaymentResumeData.Tariff)?.paymentTariff?.value,
                paymentMethod = method.nameFromApi,
                deepLink = (paymentResumeData as? PaymentResumeData.SberPay)?.deepLink,
            )
        )
        // A null response or link still gives a PaymentLinkModel, with rel, href and id set to "".
        val link = orderPayResumeResponse?.link
        val linkModel = PaymentLinkModel(link?.rel ?: "", link?.href ?: "", link?.id ?: "")
        val dolyamePaymentData = orderPayResumeResponse?.dolyamePaymentData
        val paymentId = dolyamePaymentData?.paymentId ?: ""
        // Numeric fields fall back to zero through orZero and orZeroInt, and missing text falls
        // back to "".
        val amount = dolyamePaymentData?.amount.orZero()
        // A null item inside the list becomes an item with empty name and sku and zero quantity
        // and price, so the list keeps its length.
        val items = dolyamePaymentData?.items?.map { item ->
            DolyamePaymentItemsModel(
                item?.name ?: "",
                item?.quantity.orZeroInt(),
                item?.price.orZero(),
                item?.sku ?: "",
            )
        } ?: emptyList()
        val notificationUrl = dolyamePaymentData?.notificationUrl ?: ""
        val partnerData = dolyamePaymentData?.partnerData
        val partnerDataModel = DolyamePartnerDataModel(
            partnerData?.partnerId ?: "",
            partnerData?.mccCode.orZeroInt(),
        )
        val prepaidAmount = dolyamePaymentData?.prepaidAmount.orZero()
        return OrderPayResumeModel(
            link = linkModel,
            dolyamePaymentData = DolyamePaymentDataModel(
                paymentId,
                items,
                prepaidAmount,
                notificationUrl,
                amount,
                partnerDataModel,
            ),
            sberPayPaymentData = SberPayPaymentDataMapper.toSberPayPaymentDataModel(orderPayResumeResponse?.sberPayPaymentData)
        )
    }

    /**
     * Refreshes the user and casts to UserSelf.Authorized, which throws ClassCastException for any
     * other state. A null id gives "customer_id:;". The filter sets processing, completed and
     * offline all to true.
     */
    suspend fun loadUserOrders(): Orders = ordersApi.getMyOrders(
        "customer_id:${(userRepository.refreshUserSelf() as UserSelf.Authorized).user.id ?: ""};" +
                "processing:true;" +
                "completed:true;" +
                "offline:true",
        1,
        null,
        null,
        null,
        null,
        null,
        "orders",
    )

    /**
     * Checks the cache first. On a miss it fetches the reasons, drops null entries, stores the
     * list and returns it. An empty list is stored too, and later calls return it from the cache.
     */
    suspend fun getReasonOrderCancellations(): List<String> {
        val cacheKey = "reasonOrderCancellation"
        return reasonOrderCancellationMemoryCache.get(key = cacheKey)
            ?: uiApiV2.getReasonOrderCancellation()
                .reasons.orEmpty().filterNotNull()
                .also { reasonOrderCancellationMemoryCache.put(key = cacheKey, value = it) }
    }

    /**
     * Looks only at the local table, not the server.
     */
    suspend fun checkOrderExists(orderId: String): Boolean = orderDeliveryFailedInstorePlusDao.getByOrderId(orderId) != null

    /**
     * isTest is passed to the API as isGroup.
     */
    suspend fun prolongOrder(orderId: String, isTest: Boolean?) =
        ordersApi.orderProlongation(
            token = tokenRepository.fetchToken(false),
            orderGuid = orderId,
            isGroup = isTest
        )

    suspend fun disassembleOrder(orderId: String) = DisassembleOrderLambda(this, orderId)()

    suspend fun moveToCart(orderId: String, cartId: String?) = MoveToCartLambda(this, orderId, cartId)()

    suspend fun confirmCancelPromo(orderGuid: String) = ConfirmCancelPromoLambda(this, orderGuid)()

    /**
     * The order of steps matters. The cancellation is awaited first, so if it throws, the products
     * are not moved. moveToCart then runs with a null cart id.
     */
    suspend fun cancelOrderAndReturnProducts(orderGuid: String, reason: String) {
        ordersApi.cancelOrder(tokenRepository.fetchToken(false), orderGuid, OrderCancellationRequest(reason)).await()
        moveToCart(orderGuid, null)
    }

    companion object {

        /**
         * Appends the bare "splitPlatform:value" with no leading or trailing separator. Callers
         * add the ";" themselves. Null or empty values append nothing.
         */
        fun StringBuilder.appendSplitPlatform(splitPlatform: String?) {
            splitPlatform?.let {
                if (it.isNotEmpty()) {
                    append("splitPlatform:$it")
                }
            }
        }

        /**
         * Example with customerId "42" and processing true. Offline with split "x" gives
         * "customer_id:42;processing:true;offline:true;splitPlatform:x". Not offline with "x"
         * gives "customer_id:42;processing:true;splitPlatform:x". Offline with no split gives
         * "customer_id:42;processing:true;offline:true;". Neither gives
         * "customer_id:42;processing:true".
         */
        fun buildOrdersFilter(
            customerId: String,
            isProcessing: Boolean,
            isOffline: Boolean,
            splitPlatform: String?,
        ): String {
            val isProcessedFilter = if (isProcessing) "processing:true" else "completed:true"
            return StringBuilder().apply {
                append("customer_id:$customerId;")
                append(isProcessedFilter)
                // The offline branch already ends with ";", so the else-if adds a separator only
                // when a split platform will follow.
                if (isOffline) {
                    append(";offline:$isOffline;")
                } else if (!splitPlatform.isNullOrEmpty()) {
                    append(";")
                }
                appendSplitPlatform(splitPlatform)
            }.toString()
        }
    }
}
