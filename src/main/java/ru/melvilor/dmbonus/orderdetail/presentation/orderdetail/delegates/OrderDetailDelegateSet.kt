/*
 * Bundles the delegates of the order detail screen into one object. Parameters declared with val
 * are also exposed as named properties for direct access. The others can only be reached through
 * the delegates list. That list holds all 37 constructor parameters once each, in declaration
 * order, typed as Any.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderPaymentTimers

/**
 * Leaving out val keeps a parameter from becoming a property. Such a delegate is then reachable
 * only as an untyped entry of delegates, so code that needs its own type must find it there and
 * cast it.
 */
class OrderDetailDelegateSet constructor(
    val dataLoadDelegate: OrderDetailDelegate,
    val viewDataDelegate: EmptyStateDelegate,
    prolongationDelegate: GroupProlongationDelegate,
    val instorePlusDelegate: OrderDetailInstorePlusDelegate,
    val managementButtonsDelegate: OrderActionsDelegate,
    val loaderStateDelegate: RequestStateHolder,
    val cancelDelegate: OrderCancelButtonDelegate,
    partialOrderDelegate: PartialOrderIssueDelegate,
    val cartActionDelegate: ProductsDelegateViewModel,
    entriesDelegate: OrderEntriesDelegate,
    val pointOfServiceDelegate: PointOfServiceDelegate,
    val paymentDelegate: OrderPaymentDelegate2,
    val paymentProcessDelegate: OrderPaymentDelegate,
    val argumentsDelegate: OrderMessage,
    val toolbarDelegate: OrderDetailToolbarDelegate,
    titleDelegate: OrderDetailsHeaderDelegate,
    transportCompanyDelegate: TransportCompanyDelegate,
    // Кассовые чеки
    val receiptsDelegate: ReceiptsDelegate,
    actsDelegate: ActsDelegate,
    val familyDelegate: FamilyBannerDelegate,
    val reviewDelegate: ReviewOfferDelegate,
    val surveyDelegate: OrderSurveyDelegate,
    val recyclerActionsDelegate: OrderStateHolder,
    val analyticsDelegate: OrderAnalyticsDelegate,
    val timerDelegate: OrderPaymentTimers,
    priceDelegate: PriceDelegate,
    warningsDelegate: OrderWarningDelegate,
    addressDelegate: CourierAddressDelegate,
    recipientDelegate: RecipientDelegate,
    statusDelegate: OrderStatusStepsDelegate,
    // Обработчик отменяющихся заказов
    cancellingStatusDelegate: OrderCancellingDelegate,
    infoStateDelegate: OrderInfoDelegate,
    // Обработчики инфо-блоков
    delayedInfoDelegate: DelayedOrderDelegate,
    delayedNotificationDelegate: TrackOrderDelegate,
    pickupAreaDelegate: OrderHintDelegate,
    returnConditionsDelegate: OrderReturnConditionsDelegate,
    val screenMeasureDelegate: ApmHolder
) {

    // Built once when the set is constructed. A newly added constructor parameter must also be
    // listed here or it will not appear in delegates. Since the element type is Any, consumers
    // must check or cast each entry before using it.
    val delegates: List<Any> = listOf(
        dataLoadDelegate,
        viewDataDelegate,
        prolongationDelegate,
        instorePlusDelegate,
        managementButtonsDelegate,
        loaderStateDelegate,
        cancelDelegate,
        partialOrderDelegate,
        cartActionDelegate,
        entriesDelegate,
        pointOfServiceDelegate,
        paymentDelegate,
        paymentProcessDelegate,
        argumentsDelegate,
        toolbarDelegate,
        titleDelegate,
        transportCompanyDelegate,
        receiptsDelegate,
        actsDelegate,
        familyDelegate,
        reviewDelegate,
        surveyDelegate,
        recyclerActionsDelegate,
        analyticsDelegate,
        timerDelegate,
        priceDelegate,
        warningsDelegate,
        addressDelegate,
        recipientDelegate,
        statusDelegate,
        cancellingStatusDelegate,
        infoStateDelegate,
        delayedInfoDelegate,
        delayedNotificationDelegate,
        pickupAreaDelegate,
        returnConditionsDelegate,
        screenMeasureDelegate,
    )
}
