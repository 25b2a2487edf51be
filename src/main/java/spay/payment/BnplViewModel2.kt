/*
 * Builds the state streams for the BNPL screen and routes that screen's UI events. In init, the
 * data contract is cast to PaymentState, and its plan-response flow is mapped step by step into
 * StateFlows held in viewModelScope: response body, offer, offer-selected flag, offer text,
 * combined screen state and approval. onEvent launches refresh or offer loading on Dispatchers.IO
 * and dispatches BNPL_VIEW analytics through metricFacade. It also forwards link taps to
 * sPaySdkReducer and passes touch approval back to the contract. Construction throws once the
 * flows are built if the storage outcome is not OrderSuccess.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlin.NoWhenBranchMatchedException
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.StateFlow

class BnplViewModel2(
    metricFacade: ActionDispatcher,
    sPayDataContract: ProductPageDelegate,
    sPayStorage: SPayStorage,
    val sPaySdkReducer: SdkDependency,
    val featuresHandler: FeaturesHandler,
    val getAgreementLinksTitlesUseCase: LinkTitleLoader
) : SPayBaseViewModel(
    metricFacade,
    sPayDataContract,
    sPaySdkReducer
) {

    val agreementLinksFlow: StateFlow<*>
    val paymentPlanBnplResponseBodyFlow: StateFlow<*>
    val offerFlow: StateFlow<*>
    val offerTextFlow: StateFlow<*>
    val bnplStateFlow: StateFlow<*>
    val touchFlow: StateFlow<*>
    val approvedFlow: StateFlow<*>

    init {
        // The cast throws ClassCastException for any contract that is not a PaymentState, so the
        // view model can only be built over one.
        val paymentState = sPayDataContract as PaymentState
        val requestFlow = paymentState.planResponseFlow
        // The value is read once, at construction; nothing here keeps the mutable reference, so
        // later changes to agreementLinks never reach this flow.
        agreementLinksFlow = MutableStateFlow(paymentState.agreementLinks).asStateFlow()
        paymentPlanBnplResponseBodyFlow =
            requestFlow.mapLatest(PaymentPlanTransform(2, null)).stateIn(viewModelScope, null)
        offerFlow = paymentPlanBnplResponseBodyFlow.mapLatest(OfferTransform(2, null)).stateIn(viewModelScope, null)
        val isOfferSelectedFlow =
            offerFlow.mapLatest(OfferStatusTransform(2, null)).stateIn(viewModelScope, null)
        // This source is started eagerly and holds null until the resolver emits, so offer text is
        // computed even with no subscribers.
        val offerTextSourceFlow = (paymentPlanBnplResponseBodyFlow.mapLatest(BnplOfferTextResolver(this, null))).stateIn(viewModelScope, SharingStarted.Eagerly, null)
        // The current value is read synchronously to seed the text; with no response yet, or no
        // offerText, the seed is null.
        val response = paymentPlanBnplResponseBodyFlow.value as PaymentPlanBnplResponseBody?
        val initialOfferText = response?.offerText?.let { androidx.compose.runtime.changelist.j.h(it) }
        val initialOfferTextFlow = MutableStateFlow(initialOfferText)
        // Both inputs are StateFlows and already hold a value, so combine emits at once;
        // OfferTextCombiner chooses between the resolved and seeded text.
        offerTextFlow = (combine(offerTextSourceFlow, initialOfferTextFlow, OfferTextCombiner(3, null))).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val bnplPayStateFlow = requestFlow.mapLatest(BnplStateTransform(2, null)).stateIn(viewModelScope, null)
        bnplStateFlow = (combine(isOfferSelectedFlow, bnplPayStateFlow, BnplStateCombiner(3, null))).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        touchFlow = paymentState.approvalFlow
        // Subscribers see false until touchFlow yields a value through the mapper.
        approvedFlow = (touchFlow.mapLatest(BooleanIdentityLambda(2, null))).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

        val trigger = sPayStorage as CardsReducer
        // The check runs after every flow above is set up; the exception carries the state's
        // string form.
        if (trigger.state().outcome !is OrderSuccess) {
            throw WrongOutcomeStateException(trigger.state().toString())
        }
    }

    fun onEvent(event: androidx.arch.core.executor.d) {
        when (event) {
            RefreshEvent -> viewModelScope.launch(Dispatchers.IO, block = RefreshBnplLambda(this, null))
            LoadOffersEvent -> viewModelScope.launch(Dispatchers.IO, block = LoadOffersLambda(this, null))
            ViewAppearedEvent -> metricFacade.dispatch(
                AnalyticsEvent(TouchConfirmedStatus.LC_BNPL_VIEW_APPEARED, ScreenType.BNPL_VIEW, AnalyticsEvent2.LC)
            )
            ViewDisappearedEvent -> metricFacade.dispatch(
                AnalyticsEvent(TouchConfirmedStatus.LC_BNPL_VIEW_DISAPPEARED, ScreenType.BNPL_VIEW, AnalyticsEvent2.LC)
            )
            is UriSource -> {
                // Kinds other than 0 and 1 send no analytics, but the link is still opened below.
                when (event.kind) {
                    0 -> metricFacade.dispatch(AnalyticsEvent(TouchConfirmedStatus.TOUCH_CONTRACT_VIEW, ScreenType.BNPL_VIEW, AnalyticsEvent2.TOUCH))
                    1 -> metricFacade.dispatch(AnalyticsEvent(TouchConfirmedStatus.TOUCH_AGREEMENT_VIEW, ScreenType.BNPL_VIEW, AnalyticsEvent2.TOUCH))
                }
                sPaySdkReducer.handle(OpenLinkRequest(event.uri))
            }
            is TouchApprovalEvent -> {
                val contract = sPayDataContract as PaymentState
                // The approval value is written before the analytics event, so the contract holds
                // it by the time the touch is recorded.
                contract.approvalState.l(null, event.approved)
                metricFacade.dispatch(AnalyticsEvent(TouchConfirmedStatus.TOUCH_APPROVE_BNPL, ScreenType.BNPL_VIEW, AnalyticsEvent2.TOUCH))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
