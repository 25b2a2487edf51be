/*
 * View model for a web-view order screen. At creation it reads the current storage state, which
 * must be OrderScreenData, and publishes its url. It combines that url with the filtered payment
 * state into dataState and exposes share-link events through their own state flow. Each screen
 * event is tracked as analytics, and the back event also hands an event, chosen by the payment
 * strategy, to the SDK reducer.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import spay.sdk.R
import spay.sdk.domain.model.PayStrategy
import kotlinx.coroutines.flow.SharingStarted

class OrderScreenViewModel(
    metricFacade: MetricFacade,
    sPayDataContract: Marker,
    val sPaySdkReducer: SdkDependency,
    sPayStorage: SPayStorage,
) : ScreenViewModel(metricFacade, sPayDataContract, sPaySdkReducer), Marker2 {

    /**
     * Read-only view of the order url; it is filled in init from the storage state.
     */
    val screenState: StateFlow<String?>

    /**
     * Written only by the share click; it stays null until a share happens with a known url.
     */
    val eventFlow: MutableStateFlow<ShareLinkEvent?>
    val shareLinkState: StateFlow<ShareLinkEvent?>

    val dataState: StateFlow<Any?>

    init {
        val paymentState = (sPayDataContract as PaymentState).filteredPaymentStateFlow.asStateFlow()
        val urlFlow = MutableStateFlow<String?>(value = null)
        screenState = urlFlow.asStateFlow()
        eventFlow = MutableStateFlow(value = null)
        shareLinkState = eventFlow.asStateFlow()
        // The combined flow starts as null and runs only while it has subscribers; both sources
        // are StateFlows, so combining can emit as soon as it is collected.
        dataState = combine(paymentState, screenState, ScreenCombiner(3, null)).stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(), null
        )

        // If the state is not OrderScreenData, construction fails with WrongOutcomeStateException
        // carrying the state's string form.
        val stateScreen = (sPayStorage as CardsReducer).currentState().state
        if (stateScreen !is OrderScreenData) throw WrongOutcomeStateException(
            (sPayStorage as CardsReducer).currentState().toString()
        )
        urlFlow.value = stateScreen.url
    }

    override fun onScreenEvent(event: androidx.work.o) {
        when (event) {
            // Back tracks TOUCH_BACK, then sends EmptyAdapter for a parts-only strategy and
            // ShowOrderScreenEvent(OrderScreen, false) for any other strategy.
            ClickEvents -> {
                val analyticsEvent = AnalyticsEvent(
                    AnalyticsEventType.TOUCH_BACK, ScreenType.WEB_VIEW, AnalyticsEvent2.TOUCH
                )
                metricFacade.track(analyticsEvent)

                (sPaySdkReducer as SdkReducer).handle(
                    when ((sPayDataContract as PaymentState).strategy()) {
                        is PayStrategy.PayWithPartsOnly -> EmptyAdapter
                        else -> ShowOrderScreenEvent(OrderScreen, false)
                    }
                )
            }
            DefaultWorker -> {
                val type = AnalyticsEventType.TOUCH_SHARE
                val analyticsEvent = AnalyticsEvent(
                    type, ScreenType.WEB_VIEW, AnalyticsEvent2.TOUCH
                )
                metricFacade.track(analyticsEvent)

                // Nothing is emitted when no url is known; otherwise the url becomes the only
                // argument of the share message resource.
                screenState.value?.let { url ->
                    eventFlow.value = ShareLinkEvent(
                        Resource(R.string.spay_bnpl_share_link_message, listOf(url))
                    )
                }
            }
            DefaultWorkSingleton -> {
                val type = AnalyticsEventType.LC_WEB_VIEW_APPEARED
                val analyticsEvent = AnalyticsEvent(
                    type, ScreenType.WEB_VIEW, AnalyticsEvent2.LC
                )
                metricFacade.track(analyticsEvent)
            }
            SpayWorkerConfig -> {
                val type = AnalyticsEventType.LC_WEB_VIEW_DISAPPEARED
                val analyticsEvent = AnalyticsEvent(
                    type, ScreenType.WEB_VIEW, AnalyticsEvent2.LC
                )
                metricFacade.track(analyticsEvent)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
