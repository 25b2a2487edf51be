/*
 * Gathers the success page delegates into one holder and adds a bonus card block of its own. Every
 * delegate, including the bonus card block, is collected into a single list, and several delegates
 * are also exposed under second names. Other delegates in this package reach members with these
 * names through presenter.viewModel.delegateHolder, using properties such as loadDataDelegate,
 * ordersLoadDelegate and paymentProcessDelegate.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.notificationaboutdisabledpush.NotificationAboutDisabledPushViewModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate

/**
 * Each parameter becomes a public property. Apart from the bonus card block, the holder creates no
 * delegate itself; it only stores what the caller passes.
 */
class SuccessPageDelegates(
    val argumentsDelegate: OrderTransportState,
    val loadDataDelegate: MiniCartViewModel,
    val triggerBottomSheetDelegate: TriggerCommunicationPresenter,
    val notificationAboutDisabledPushDelegate: NotificationAboutDisabledPushViewModel,
    val giftBannerDelegate: GiftBannerDelegate,
    val successPageRecommendationBlockDelegate: RecommendationBlockDelegate,
    val cardPaymentDelegate: ResumePaymentDelegate,
    val dolyamePayDelegate: DolyamePaymentDelegate,
    val recommendBannerDelegate: SuccessPageBannerDelegate,
    val programmaticaRecommendationBlockDelegate: ProgrammaticaDelegateHolder,
    val recommendCarouselDelegate: RecommendationFeatureDelegate,
    val goodsDelegate: ProductDelegateImpl,
    val notificationAboutPushDelegate: SuccessNotificationsDelegate,
    val remainingProductsDelegate: RemainingGoodsController,
    val authNotificationDelegate: SuccessAuthDelegate,
    val orderInfoDelegate: OrderSuccessDelegate,
    val digitalChequesDelegate: DigitalChequesDelegate,
    val headerDelegate: SuccessHeaderDelegate,
    val progressDelegate: ProgressDelegate,
    val timerDelegate: PreferencesHolderDelegate,
    val chooseRepaymentDelegate: SuccessPagePaymentDelegate,
    val paymentProcessDelegate: SuccessPagePaymentViewModel,
    val triggerCommunicationsDelegate: TriggerCartDelegate,
    val triggerDisplayLogicDelegate: TriggerController,
    val userFeedbackDelegate: UserFeedbackPollDelegate,
    val successPageUserFeedbackDelegate: PaymentStatusDelegate,
    val ordersLoadDelegate: OrdersSuccessDelegate,
) {

    /** The bonus card block the page view model reads; see [SuccessPageBonusCardDelegate]. */
    val bonusCardDelegate = SuccessPageBonusCardDelegate()

    // Typed as Any because the entries share no common supertype here. The order follows the
    // constructor.
    val delegates: List<Any> = listOf(
        argumentsDelegate,
        loadDataDelegate,
        triggerBottomSheetDelegate,
        triggerDisplayLogicDelegate,
        notificationAboutDisabledPushDelegate,
        giftBannerDelegate,
        successPageRecommendationBlockDelegate,
        cardPaymentDelegate,
        dolyamePayDelegate,
        recommendBannerDelegate,
        programmaticaRecommendationBlockDelegate,
        recommendCarouselDelegate,
        goodsDelegate,
        notificationAboutPushDelegate,
        remainingProductsDelegate,
        authNotificationDelegate,
        orderInfoDelegate,
        digitalChequesDelegate,
        headerDelegate,
        progressDelegate,
        timerDelegate,
        chooseRepaymentDelegate,
        paymentProcessDelegate,
        triggerCommunicationsDelegate,
        userFeedbackDelegate,
        successPageUserFeedbackDelegate,
        ordersLoadDelegate,
        bonusCardDelegate,
    )

    // The names the page view model reads these under.
    val paymentStatusDelegate: SuccessPagePaymentViewModel get() = paymentProcessDelegate
    // Each alias is a getter over an existing property, so reading it returns the same instance
    // and never creates a second delegate.
    val orderTransportState: OrderTransportState get() = argumentsDelegate
    // Both names return the one list object built when the holder was constructed.
    val allDelegates: List<Any> get() = delegates
    val delegateList: List<Any> get() = delegates
    val ordersDelegate: OrdersSuccessDelegate get() = ordersLoadDelegate
    // loadStateDelegate and progressDelegate are the same object, so loadState reads the same
    // through either name.
    val loadStateDelegate: ProgressDelegate get() = progressDelegate
    val triggerCartDelegate: TriggerCartDelegate get() = triggerCommunicationsDelegate

    init {
        // The flag is set during construction, before any caller can use the holder, so the
        // feedback poll delegate passed in has checkVisibility true from the start.
        userFeedbackDelegate.checkVisibility = true
    }
}
