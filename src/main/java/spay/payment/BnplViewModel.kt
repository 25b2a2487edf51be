/*
 * Builds the state for a buy-now-pay-later parts screen and turns its UI events into metric events
 * and reducer actions. Cards, payment plan and state data are each derived from the data
 * contract's sdkStateFlow; the offer and its parts come from the payment plan, and the selected
 * tool comes from the cards. These chains meet in three combined public states. onEvent reads the
 * current cards and selected tool synchronously, logs through metricFacade and dispatches actions
 * to sPaySdkReducer, which is cast to SdkReducer for each dispatch.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import androidx.webkit.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

internal class BnplViewModel(
    metricFacade: BaseActionDispatcher,
    sPayDataContract: BaseProductPageDelegate,
    private val sPayStorage: BaseSPayStorage,
    private val sPaySdkReducer: BaseSdkDependency,
    private val featuresHandler: BaseFeaturesHandler,
    private val authHandler: BaseAuthHandler,
    private val getAgreementLinksTitlesUseCase: BaseLinkTitleLoader,
) : SPayBaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {

    /**
     * Passed unchanged as the screen data of the CardSelectionAction built in onEvent.
     */
    private val defaultParams = OrderScreenData

    val payStatusFlow: StateFlow<*>

    val contractFlow: StateFlow<*>

    private val cardsFlow: StateFlow<ListOfCardsResponseBody?>

    private val paymentPlanFlow: StateFlow<PaymentPlanBnplResponseBody?>

    private val offerFlow: StateFlow<*>

    private val selectedToolFlow: StateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>

    val cardSelectionState: StateFlow<*>

    val bnplPartsState: StateFlow<*>

    val offerTextState: StateFlow<*>

    init {
        val dataContract = sPayDataContract as DmPalettePinkBase
        val sdkStateFlow = dataContract.sdkStateFlow
        // Wraps the payment status read once at construction; nothing here writes to this
        // MutableStateFlow afterwards, so the flow keeps that first value.
        payStatusFlow = MutableStateFlow(dataContract.paymentStatus).asStateFlow()
        contractFlow = dataContract.userContractFlow

        // reset the pay strategy flag for the current pay strategy status
        (paymentState as DmPalettePinkBase).payStrategyStatus
        PayStrategyFlags.isUpdated = false

        // mapLatest cancels an unfinished mapping when sdkStateFlow emits again, so a slow mapping
        // of an old state never replaces the result for a newer one.
        cardsFlow = FlowUtils.toStateFlow(
            sdkStateFlow.mapLatest(CardsMapper(2, null)),
            viewModelScope,
            null
        )

        paymentPlanFlow = FlowUtils.toStateFlow(
            sdkStateFlow.mapLatest(PaymentPlanMapper(sPayDataContract, null)),
            viewModelScope,
            null
        )

        // Depends on paymentPlanFlow rather than on sdkStateFlow, so each new plan re-derives the
        // offer, and the offer in turn re-derives offerPartsFlow below.
        offerFlow = FlowUtils.toStateFlow(
            paymentPlanFlow.mapLatest(OfferMapper(2, null)),
            viewModelScope,
            null
        )

        val offerPartsFlow = FlowUtils.toStateFlow(
            offerFlow.mapLatest(OfferPartsMapper(2, null)),
            viewModelScope,
            null
        )

        val stateDataFlow = FlowUtils.toStateFlow(
            sdkStateFlow.mapLatest(StateDataMapper(2, null)),
            viewModelScope,
            null
        )

        SdkStateObserver(sdkStateFlow).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Recomputed whenever the card list changes; onEvent later matches this tool back against
        // that list by card number.
        selectedToolFlow = FlowUtils.toStateFlow(
            cardsFlow.mapLatest(SelectedToolMapper(this, sPayDataContract, null)),
            viewModelScope,
            null
        )

        // WhileSubscribed keeps the combine running only while the screen collects this state, and
        // null is its value until the first combined emission.
        cardSelectionState = combine(cardsFlow, selectedToolFlow, CardSelectionCombiner(this, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // combine needs one value from each source; because both sources are StateFlows it fires
        // at once, then again whenever either offer parts or state data changes, pairing the new
        // value with the latest value of the other.
        bnplPartsState = combine(offerPartsFlow, stateDataFlow, BnplPartsCombiner(3, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Eagerly starts collecting at once and keeps the links current for the life of
        // viewModelScope, whether or not offerTextState has subscribers.
        val agreementLinksFlow = paymentPlanFlow.mapLatest(AgreementLinksMapper(this, null))
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // offer text of the current payment plan
        val offerText = paymentPlanFlow.mapLatest { plan ->
            plan?.offerText
                ?.let { androidx.compose.runtime.changelist.j.h(it) }
        }

        // The offer text follows paymentPlanFlow; both it and agreementLinksFlow drive updates
        // to this state.
        offerTextState = combine(agreementLinksFlow, offerText, OfferTextCombiner(3, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    override fun onEvent(event: d) {
        when (event) {
            is PayClickEvent -> {
                val eventData = MetricEvent(
                    MetricAction.TOUCH_PAY,
                    container = MetricScreen.BNPL_PARTS_VIEW,
                    eventOwner = MetricEventType.TOUCH,
                )
                metricFacade.logEvent(eventData)
                // The pay metric is logged before this check, so a tap with no selected tool is
                // still counted but reduces no action.
                val selectedTool = selectedToolFlow.value
                if (selectedTool != null) {
                    // first throws when no tool has the selected card number, so tool is null only
                    // when the card list or its tool list is missing.
                    val tool: ListOfCardsResponseBody.PaymentToolInfo.Tool? = cardsFlow.value?.paymentToolInfo
                        ?.toolList
                        ?.first { it.cardNumber == selectedTool.cardNumber }
                    if (tool != null) {
                        // BNPL is allowed both by the user and by the system
                        val shouldShowReject =
                            androidx.arch.core.executor.d.c(
                                featuresHandler,
                                FeatureType.BNPL,
                                FeatureToggleSource.BY_USER
                            ) &&
                                androidx.arch.core.executor.d.c(
                                    featuresHandler,
                                    FeatureType.BNPL,
                                    FeatureToggleSource.BY_SYSTEM
                                )
                        // The cast to AuthHandler is made only when the refresh-token check
                        // passes; otherwise the action reports a non-empty token.
                        val isAccessTokenEmpty =
                            if (androidx.arch.core.executor.d.c(featuresHandler, FeatureType.REFRESH_TOKEN, null)) {
                                (authHandler as AuthHandler).isAccessTokenEmpty
                            } else {
                                false
                            }
                        (sPaySdkReducer as SdkReducer).reduce(
                            PayWithBnplAction(
                                isAccessTokenEmpty = isAccessTokenEmpty,
                                selectedTool = tool,
                                isRejected = shouldShowReject,
                                null
                            )
                        )
                    }
                }
            }

            is CardsRefreshEvent -> {
                // Refreshing runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // if the view model is cleared before it finishes.
                viewModelScope.launch(Dispatchers.IO) {
                    refreshCardsFlow()
                }
            }

            is CardClickEvent -> {
                val cardCount = cardsFlow.value?.paymentToolInfo?.toolList?.size.orZero()
                // With a single card there is nothing to choose, so the click is neither logged
                // nor dispatched.
                if (cardCount > 1) {
                    val eventData = MetricEvent(
                        MetricAction.TOUCH_CARD,
                        container = MetricScreen.BNPL_PARTS_VIEW,
                        eventOwner = MetricEventType.TOUCH,
                    )
                    metricFacade.logEvent(eventData)
                    (sPaySdkReducer as SdkReducer).reduce(
                        CardSelectionAction(defaultParams, null, false)
                    )
                }
            }

            is LinkClickEvent -> {
                val action = event.linkType
                val url = event.url
                // linkType only picks the metric: for any value other than 0 or 1 nothing is
                // logged, yet the link below is still opened.
                when (action) {
                    //contract link click
                    0 -> {
                        val eventData = MetricEvent(
                            MetricAction.TOUCH_CONTRACT_VIEW,
                            container = MetricScreen.BNPL_PARTS_VIEW,
                            eventOwner = MetricEventType.TOUCH,
                        )
                        metricFacade.logEvent(eventData)
                    }
                    //agreements link click
                    1 -> {
                        val eventData = MetricEvent(
                            MetricAction.TOUCH_AGREEMENT_VIEW,
                            container = MetricScreen.BNPL_PARTS_VIEW,
                            eventOwner = MetricEventType.TOUCH,
                        )
                        metricFacade.logEvent(eventData)
                    }

                    else -> {}
                }
                val emitedStrat = OpenLinkAction(url = url)
                (sPaySdkReducer as SdkReducer).reduce(emitedStrat)
            }

            is BnplApproveEvent -> {
                // The value is written as given, so a false value clears an earlier approval; the
                // touch metric is logged in both cases.
                val haveAuth = event.isApproved
                (paymentState as DmPalettePinkBase).bnplApprovedFlow.value = haveAuth
                val eventData = MetricEvent(
                    MetricAction.TOUCH_APPROVE_BNPL,
                    container = MetricScreen.BNPL_PARTS_VIEW,
                    eventOwner = MetricEventType.TOUCH,
                )
                metricFacade.logEvent(eventData)
            }
        }
    }
}
