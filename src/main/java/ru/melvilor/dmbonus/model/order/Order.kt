/*
 * An order record filled by Gson from JSON and passed between Android components as a Parcelable,
 * whose derived values are worked out on first read and memoized in private backing fields. Item
 * counts feed isPartialOrder, which chooses the partial or full total for the outstanding amount.
 * That amount drives isPayed, then isOnlinePayFailed and isNeedPay. Separately, the status strings
 * and delivery type build orderStatus, which drives isResolved, isActive and needShowSurvey. The
 * inputs are all constructor vals, so a cached value cannot go stale.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculationsResponse
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.payment.PaymentMethodTariffResponse

/**
 * Parcelize writes only primary constructor properties, and data class equality uses only them, so
 * the cache fields below are neither parceled nor compared and are rebuilt on first read after
 * unparceling.
 */
@Parcelize
data class Order constructor(
    @SerializedName("code") val code: String,
    @SerializedName("guid") val guid: String?,
    @SerializedName("group_code") val groupCode: String?,
    @SerializedName("group_guid") val groupGuid: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("creationTime") val creationTime: String?,
    @SerializedName("customerCancellationDate") val customerCancellationDate: String? = null,
    @SerializedName("lastChangeStatusDate") val lastChangeStatusDate: String? = null,
    @SerializedName("bonus") val bonus: Double?,
    @SerializedName("status") val status: String?,
    @SerializedName("secondaryStatus") val secondaryStatus: String?,
    @SerializedName("payments") val payments: List<PaymentsResponse>?,
    @SerializedName("payment_tariffs") val paymentTariffs: List<PaymentMethodTariffResponse>? = null,
    @SerializedName("deliveryDateRequested") val deliveryDateRequested: String?,
    @SerializedName("deliveryDateCalculated") val deliveryDateCalculated: String?,
    @SerializedName("deliveryDateActual") val deliveryDateActual: String?,
    @SerializedName("assembly_time") val assemblyTime: String?,
    @SerializedName("shippingDate") val shippingDate: String?,
    @SerializedName("userPhone") val userPhone: String?,
    @SerializedName("delivery") val delivery: OrderDelivery?,
    @SerializedName("costs") val costs: Costs?,
    @SerializedName("partial_costs") val partialCosts: PartialCosts?,
    @SerializedName("refund") val refund: Refund?,
    @SerializedName("entries") val entries: List<OrderEntry>?,
    @SerializedName("prolongation") val prolongation: OrderProlongation?,
    @SerializedName("bonus_card") val bonusCard: OrderBonusCard?,
    @SerializedName("cancel_message") val orderCancelMessage: OrderCancelMessage?,
    @SerializedName("surveys") val surveys: List<String>?,
    @SerializedName("used_gift_cards") val usedGiftCard: Int?,
    @SerializedName("verification_code") val verificationCode: String?,
    @SerializedName("available_actions") val availableActions: List<AvailableActions>?,
    @SerializedName("instore_plus") val instorePlus: OrderInstorePlusResponse?,
    @SerializedName("has_damaged_packages") val hasDamagedPackages: Boolean?,
    @SerializedName("last_unpaid_reason") val lastUnpaidReason: LastUnpaidReason?,
    @SerializedName("promoCodes") val promoCodes: List<String>? = null,
    @SerializedName("has_receipts") val hasReceipts: Boolean? = null,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("clientPlatform") val clientPlatform: OrderClientPlatform?,
    @SerializedName("bank_calculations") val bankCalculations: BankCalculationsResponse? = null
) : Parcelable {

    // Values computed lazily by the getters below and cached
    @Transient
    private var _newOrderStatus: OrderStatus? = null
    private var _deliveryGlobalType: DeliveryGlobalType? = null
    // A null in any of these fields means "not computed yet", so a getter whose real result is
    // null, such as the payment type or the failed payment, recomputes on every read.
    private var _orderPaymentType: OrderPaymentTypeModel? = null
    private var _isGroupOrder: Boolean? = null
    private var _isOnlinePayFailed: Boolean? = null
    private var _isPartialOrder: Boolean? = null
    private var _availableEntries: List<OrderEntry>? = null
    private var _allCount: Int? = null
    private var _unavailableCount: Int? = null
    private var _pickupSectorType: SectorType? = null
    private var _ids: List<String>? = null
    private var _failedOnlinePayment: PaymentsResponse? = null
    private var _payedPrice: BigDecimal? = null
    private var _isPayed: Boolean? = null

    // Despite the name, this is the amount still owed: the chosen total minus the sum of every
    // online payment whose status is Successful or Refund. For example, a total of 1000 with a
    // successful online payment of 600 gives 400. Non-online payments are never subtracted.
    private val payedPrice: BigDecimal
        get() {
            if (_payedPrice == null) {
                var owedAmount: BigDecimal = if (isPartialOrder) {
                    partialCosts?.total?.value.orZero()
                } else {
                    costs?.total?.value.orZero()
                }
                payments?.forEach {
                    if (it.isOnlinePayment()) {
                        if (it.status is PaymentStatus.Successful || it.status is PaymentStatus.Refund) {
                            it.sum?.let { sum -> owedAmount -= sum }
                        }
                    }
                }
                _payedPrice = owedAmount
            }
            return _payedPrice.orZero()
        }

    // Reified inline so the `is T` check works at runtime; each payment method is mapped with
    // false as the first argument, and a null payments list yields false.
    inline fun <reified T : OrderPaymentTypeModel.Type> hasSuccessfulPayment(): Boolean =
        payments?.any { it.method?.let { method -> OrderPaymentMethodMapper.map(false, method) }?.type is T && it.status is PaymentStatus.Successful } == true

    // Only an explicit true from availableAny counts; a missing product or entries list gives
    // false.
    fun hasAvailableProducts(): Boolean =
        entries?.any { it.product?.availableAny == true } == true


    // Sum of each entry's count, or 0 when entries is null.
    val allCount: Int
        get() {
            if (_allCount == null) {
                var all = 0
                entries?.forEach {
                    all += it.count
                }
                _allCount = all
            }
            return _allCount.orZeroInt()
        }

    // Sum of count minus collectedCount per entry; entries counted 3/3 collected and 2/0 collected
    // give 0 + 2 = 2.
    val unavailableCount: Int
        get() {
            if (_unavailableCount == null) {
                var unavailable = 0
                entries?.forEach {
                    unavailable += it.count - it.collectedCount
                }
                _unavailableCount = unavailable
            }
            return _unavailableCount.orZeroInt()
        }

    // "S12" is CLOSED because it is S or s followed by at least one character. "B" or "KB" is OPEN
    // because it is an optional K followed by exactly one letter. A bare "S" fails the first
    // pattern but matches the second, so it is OPEN. Anything else is UNDEFINED.
    private val pickupSectorType: SectorType
        get() {
            if (_pickupSectorType == null) {
                _pickupSectorType = if (delivery?.pickupArea?.sector.orEmpty().matches(Regex("^[Ss].+"))) {
                    SectorType.CLOSED
                } else if (delivery?.pickupArea?.sector.orEmpty().matches(Regex("^[Kk]?[A-Za-z]$"))) {
                    SectorType.OPEN
                } else {
                    SectorType.UNDEFINED
                }
            }
            return _pickupSectorType ?: SectorType.UNDEFINED
        }

    // Products without an id are skipped; when entries is null the cache stays null and this runs
    // again next time.
    val ids: List<String> get() {
        if (_ids == null) {
            _ids = entries?.mapNotNull { it.product?.id }
        }
        return _ids.orEmpty()
    }

    // In a partial order only entries with at least one collected item are kept; otherwise all
    // entries are returned unchanged.
    val availableEntries: List<OrderEntry> get() {
        if (_availableEntries == null) {
            _availableEntries = (if (isPartialOrder) {
                entries?.filter {
                    it.collectedCount > 0
                }
            } else {
                entries
            }).orEmpty()
        }
        return _availableEntries.orEmpty()
    }

    // True only when surveys is present and empty; a null surveys list gives false.
    val needShowSurvey: Boolean get() = isResolved && surveys?.isEmpty() == true

    // A null status is passed as an empty string, and the delivery type and cancellation date also
    // shape the result.
    val orderStatus: OrderStatus
        get() {
            if (_newOrderStatus == null) {
                _newOrderStatus = OrderStatus.from(status.orEmpty(), secondaryStatus, deliveryGlobalType, customerCancellationDate)
            }
            return _newOrderStatus ?: OrderStatus.InProcessing
        }

    // Prefers the first online non-gift payment and falls back to the first online gift payment.
    // The mapper is told whether the provider is exactly "google". With no such payment or method
    // the result stays null and uncached.
    val orderPaymentType: OrderPaymentTypeModel?
        get() {
            if (_orderPaymentType == null) {
                val online = payments?.firstOrNull { it.isOnlinePayment() && !OrderPaymentMethodMapper.isGift(it.method) }
                    ?: kotlin.run {
                        payments?.firstOrNull { it.isOnlinePayment() && OrderPaymentMethodMapper.isGift(it.method) }
                    }

                online?.method?.let {
                    _orderPaymentType = OrderPaymentMethodMapper.map(online.provider == "google", it)
                }
            }
            return _orderPaymentType
        }

    // Matches delivery.method against each enum entry's orderCode. INSTORE is returned when
    // nothing matches, but that fallback is not cached, so the search repeats.
    val deliveryGlobalType: DeliveryGlobalType
        get() {
            if (_deliveryGlobalType == null) {
                _deliveryGlobalType = DeliveryGlobalType.entries.firstOrNull {
                    it.orderCode == delivery?.method
                }
            }
            return _deliveryGlobalType ?: DeliveryGlobalType.INSTORE
        }

    // Partial means some but not all items are missing. For example, 5 items with 2 unavailable
    // gives true, while 5 unavailable or 0 unavailable gives false.
    val isPartialOrder: Boolean
        get() {
            if (_isPartialOrder == null) {
                _isPartialOrder = unavailableCount != 0 && allCount != unavailableCount
            }
            return _isPartialOrder == true
        }

    // Picks the first online payment in a failed-like status whose provider status is not SUCCEED,
    // a null provider status included.
    val failedOnlinePayment: PaymentsResponse?
        get() {
            if (_failedOnlinePayment == null) {
                _failedOnlinePayment = payments?.firstOrNull {
                    it.isOnlinePayment() && it.isPaymentStatusFailed() && (
                        it.providerStatus == null || it.providerStatus != PaymentProviderStatus.SUCCEED)
                }
            }
            return _failedOnlinePayment
        }

    // Both conditions are needed: money is still owed and some online payment failed.
    val isOnlinePayFailed: Boolean
        get() {
            if (_isOnlinePayFailed == null) {
                _isOnlinePayFailed = !isPayed && failedOnlinePayment != null
            }
            return _isOnlinePayFailed == true
        }

    val isGroupOrder: Boolean
        get() {
            if (_isGroupOrder == null) {
                _isGroupOrder = !groupGuid.isNullOrEmpty()
            }
            return _isGroupOrder == true
        }

    // Offline orders always count as paid. Otherwise a zero or negative outstanding amount means
    // paid, so over-subtraction from refunds still reads as paid.
    val isPayed: Boolean
        get() {
            if (_isPayed == null) {
                _isPayed = if (isOffline) true else payedPrice <= BigDecimal.ZERO
            }
            return _isPayed == true
        }

    // Not cached itself, but each check reuses the cached orderStatus.
    val isResolved: Boolean
        get() = orderStatus is OrderStatus.Resolved ||
            orderStatus is OrderStatus.Cancelled ||
            orderStatus is OrderStatus.Cancelling ||
            orderStatus is OrderStatus.Returned

    val isActive: Boolean get() = !isResolved

    // A resolved order never needs payment. Otherwise either a failed online payment or an unpaid
    // reason from the response is enough.
    val isNeedPay: Boolean
        get() {
            if (isResolved) return false
            return isOnlinePayFailed || lastUnpaidReason != null
        }

    // True when any recorded payment's method is classed as cash by the mapper.
    fun orderPaymentMethodIsCash(): Boolean {
        return payments?.any { OrderPaymentMethodMapper.isCash(it.method) } == true
    }

    // Looks at the pickup point's offered methods, not at the order's own payments.
    fun isCashPaymentAvailable(): Boolean {
        return delivery?.pointOfService?.paymentMethods?.any { OrderPaymentMethodMapper.isCash(it.type) } == true
    }

    fun isInOpenSector(): Boolean {
        return pickupSectorType == SectorType.OPEN
    }

    fun isInClosedSector(): Boolean {
        return pickupSectorType == SectorType.CLOSED
    }

    // Exact, case-sensitive comparison with "offline"; a null type is not offline.
    val isOffline get() = type == "offline"

    private fun PaymentsResponse.isOnlinePayment(): Boolean {
        return OrderPaymentMethodMapper.isOnlinePayment(method)
    }

    // InProcess and Unknown are grouped with Failure here, so an unfinished online payment can
    // make isOnlinePayFailed true.
    private fun PaymentsResponse.isPaymentStatusFailed(): Boolean {
        return status == PaymentStatus.Failure || status == PaymentStatus.InProcess || status == PaymentStatus.Unknown
    }

    // True for a failed online payment when the response gives no unpaid reason, which is one of
    // the two causes isNeedPay accepts.
    fun bankNotYetReturnedPaymentStatus(): Boolean {
        return isOnlinePayFailed && lastUnpaidReason == null
    }

}
