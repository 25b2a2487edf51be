/*
 * Coordinates order lookups, payment, cancelling and surveys over OrderRepository, offering RxJava
 * Singles alongside suspend functions. Feature flags, each read lazily once, shape the requests:
 * two decide the expand string for single-order lookups, and the partition flag decides whether
 * list queries get a split-platform value. Lookup responses pass through goods-filling consumers
 * before being mapped to OrdersModel. Cancelling an order or sending a survey fetches a token
 * first and then flatMaps into the request.
 */
package ru.melvilor.dmbonus.domain.orders

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.data.order.CancelOrderFunction
import ru.melvilor.dmbonus.data.order.CancelTextModelLoader
import ru.melvilor.dmbonus.data.order.ExtractOrderFunction
import ru.melvilor.dmbonus.data.order.FillOrderGoodsConsumer
import ru.melvilor.dmbonus.data.order.LoadMyOrdersLambda
import ru.melvilor.dmbonus.data.order.OrderGoodsFillConsumer
import ru.melvilor.dmbonus.data.order.OrderGoodsFillDefaultConsumer
import ru.melvilor.dmbonus.data.order.OrderLocalSource
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.data.order.SurveyResultFunction
import ru.melvilor.dmbonus.domain.orders.exception.ResumeBadRequestException
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.splitplatform.GetSplitPlatformUseCaseImpl
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderCancelTextModel
import ru.melvilor.dmbonus.model.order.OrderOffsets
import ru.melvilor.dmbonus.model.order.Orders
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.order.SurveyResult
import ru.melvilor.dmbonus.model.order.model.OrderPayResumeModel
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.AppConfig

class OrdersUseCase(
    private val userRepository: UserSelfRepository,
    val orderRepository: OrderRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val readyOrderRepository: OrderLocalSource,
    val dmPreferences: AppPreferences,
    val feature: FeatureFlagManager,
    internal val regionsRepository: RegionRepository,
    private val getSplitPlatformUseCase: GetSplitPlatformUseCaseImpl,
) {

    /**
     * Computed on first read by OrdersTriggerCommunicationFlag, which receives this use case; when
     * true, an extra products entry goes into the expand string.
     */
    private val expandProductsLazy: Lazy<Boolean> = lazy(OrdersTriggerCommunicationFlag(this))
    internal val expandReviewedLazy: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.PurchasesFromOfflineFeature)
    private val partitionEnabledLazy: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.OrderPartitionFeature)

    fun getOrder(orderCode: String): Single<OrdersModel> {
        val region = regionsRepository.getCurrentRegion()
        // No request is made unless the code is exactly 10 characters, or the reviewed flag is on
        // and the code is longer than 10. Example: a 12-character code returns an empty model with
        // the flag off and is fetched with it on; a 9-character code is never fetched.
        return if (orderCode.length != 10 && (!expandReviewedLazy.value || orderCode.length <= 10)) {
            Single.just(
                OrdersModel(null, emptyList())
            )
        } else {
            // Always contains products; if either flag is on, products is appended again, giving
            // price,products,reviewed,products.
            val expand = StringBuilder("price,products,reviewed").apply {
                if (expandProductsLazy.value || expandReviewedLazy.value)
                    append(",products")
            }.toString()

            // The region ISO code is read before the request and passed to OrderGoodsFillConsumer,
            // which runs on the response before mapping.
            orderRepository.ordersApi.getOrder(orderCode, expand)
                .doOnSuccess(OrderGoodsFillConsumer(region.iso))
                .map(OrdersModelMapper)
        }
    }

    /**
     * Fetches an order by GUID through the private endpoint. Unlike getOrder, there is no length
     * check, only the products flag affects the expand string, and the default goods consumer runs
     * without a region.
     */
    fun getPrivateOrder(orderGuid: String): Single<OrdersModel> =
            StringBuilder("price,products,reviewed").apply {
                if (expandProductsLazy.value)
                    append(",products")
            }.toString().let { expand ->
                orderRepository.ordersApi.getOrderPrivate(orderGuid, expand)
            }.doOnSuccess(OrderGoodsFillDefaultConsumer.instance)
                .map(OrderResponseModelMapper)

    suspend fun getOrderModelSuspend(orderId: String): OrdersModel {
        // Awaits the repository Single inside the coroutine, then converts the result the way
        // OrdersModelMapper does, with a null reviewed list becoming empty.
        return orderRepository.fetchOrderOnSuccess(orderId).await().let {
            OrdersModel(it.order, it.reviewed ?: emptyList())
        }
    }

    suspend fun resumePayment(
        orderId: String,
        clearNotWorkingToken: Boolean,
        orderPaymentTypeModel: OrderPaymentTypeModel,
        paymentResumeData: PaymentResumeData?,
    ): OrderPayResumeModel {
        return try {
            orderRepository.getOrderPaymentLink(
                orderId,
                clearNotWorkingToken,
                orderPaymentTypeModel,
                paymentResumeData
            )
        } catch (e: HttpException) {
            // Only HTTP 400 becomes ResumeBadRequestException carrying the response message; other
            // HTTP codes and non-HTTP exceptions propagate unchanged.
            if (e.code() == 400) {
                throw ResumeBadRequestException(e.message())
            } else {
                throw e
            }
        }
    }

    /**
     * Returns null while the partition flag is off, without calling the split-platform use case.
     */
    fun getSplitPlatformValue(): AppConfig.AppFlavor? =
        if (partitionEnabledLazy.value) getSplitPlatformUseCase() else null

    suspend fun sendOrder(orderId: String) {
        // Runs the disassemble call on the repository's io dispatcher and suspends until it
        // finishes.
        withContext(orderRepository.ioDispatcher) {
            orderRepository.disassembleOrder(orderId)
        }
    }

    /**
     * One page (10 orders) of the user's online and offline orders: processing ones, awaiting
     * payment first, or completed ones.
     */
    suspend fun getOrdersPage(offsets: OrderOffsets, isProcessing: Boolean): OrderListPageModel =
        LoadMyOrdersLambda(
            orderRepository, isProcessing, isProcessing, true,
            getSplitPlatformValue()?.value, offsets, regionsRepository.getCurrentRegion().iso,
        )()

    suspend fun getOrdersOrNull(): Orders? {
        // Any failure other than cancellation yields null instead of an exception.
        return try {
            orderRepository.loadUserOrders()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being turned
            // into null.
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun payCash(orderId: String) {
        orderRepository.changePaymentType(orderId, PaymentType.CASH)
    }

    /** The texts the cancel alert shows (ui/texts, namespace orders), loaded on the repository's io dispatcher. */
    suspend fun getOrderCancelText(): OrderCancelTextModel =
        withContext(orderRepository.ioDispatcher) { CancelTextModelLoader(orderRepository)(this) }

    /**
     * Gets a token first, then sends the cancel through CancelOrderFunction; ExtractOrderFunction
     * pulls out the order and FillOrderGoodsConsumer runs on it before emission.
     */
    fun cancelOrder(orderGuid: String, reason: String): Single<Order> =
        orderRepository.tokenRepository.getTokenSingle()
            .flatMap(CancelOrderFunction(orderRepository, orderGuid, reason))
            .map(ExtractOrderFunction)
            .doOnSuccess(FillOrderGoodsConsumer)

    suspend fun getUserOrders(): List<Order> {
        // An unauthorized user gets an empty list and no request is made.
        if (!isAuthorizedUseCase.execute()) return emptyList()
        val platformValue = getSplitPlatformValue()?.value
        // Asks for a page size of 100 and passes a platform value only when the partition flag is
        // on.
        val pagedOrders = orderRepository.getPersonalMainPageOrders(100, platformValue)
        // A non-null orders list is copied into an ArrayList; a null list yields an empty one.
        return pagedOrders.orders?.let(::ArrayList) ?: emptyList()
    }

    /**
     * Отправка ответа по поводу опроса
     */
    fun sendSurvey(type: String, surveyResult: SurveyResult): Completable =
        orderRepository.tokenRepository.getTokenSingle()
            .flatMapCompletable(SurveyResultFunction(orderRepository, type, surveyResult))

}
