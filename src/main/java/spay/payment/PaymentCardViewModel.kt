/*
 * Builds the card screen's UI flows from SPay storage and payment data. stateFlow maps storage
 * states, resultFlow combines payment data with the storage state, and uiFlow combines stateFlow
 * with the trigger flow, so setting trigger makes uiFlow emit again. When the storage is in
 * AwaitingCountdownState at construction, a countdown timer is created and started. Otherwise
 * timer stays unassigned, which the CancelTimer event tolerates.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * ViewModel combining SPay storage state with payment data
 * Runs a countdown timer while the storage is in the countdown state
 */
internal class PaymentCardViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: ProductPageDelegate,
    sPayStorage: SPayStorage,
    sPaySdkReducer: SdkDependency,
    featuresHandler: FeaturesHandler
) : SPayBaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {
    
    /** UI state flow */
    val stateFlow: StateFlow<Any?> = FlowExtensions.toStateFlow(
        (PaymentStateFlow(StorageStateFlow((sPayStorage as SPayStorageImpl).stateFlow))).mapLatest(PaymentStateTransform(2, null)),
        viewModelScope,
        null
    )
    
    /** Card result flow */
    val resultFlow: StateFlow<Any?> = combine((sPayDataContract as SPayDataContractImpl).paymentDataFlow.asStateFlow(), (sPayStorage as SPayStorageImpl).stateFlow, ResultStateCombiner(3, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    
    /** Trigger for UI updates */
    val trigger = MutableStateFlow<Any?>(null)
    
    /** Combined UI flow */
    val uiFlow: StateFlow<Any?> = combine(stateFlow, trigger, UiStateCombiner(3, null)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    
    /** Countdown timer state */
    var countdownMillis: Long = 5000L
    /**
     * Assigned only in init when the countdown state holds; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timer: PaymentCountdownTimer
    
    init {
        val storage = sPayStorage as SPayStorageImpl
        if (storage.currentState().cardsState is AwaitingCountdownState) {
            // countdownMillis is read here after its initializer, so it counts 5000 ms with a 1000
            // ms interval; both lambdas hold this view model.
            timer = PaymentCountdownTimer(
                countdownMillis,
                1000L,
                CountdownTickLambda(this),
                ClearFlowLambda(this)
            )
            timer.start()
        }
    }
    
    /** Handle UI events */
    override fun obtainEvent(event: androidx.privacysandbox.ads.adservices.topics.d) {
        // Unlike the base class, this handler does not pass events to super.obtainEvent.
        when (event) {
            Read -> {
                stateFlow.value
            }
            CancelTimer -> {
                try {
                    // Catching the uninitialized-property exception makes CancelTimer harmless
                    // when no countdown was started.
                    timer.cancel()
                } catch (e: UninitializedPropertyAccessException) {
                    // The timer only exists in the countdown state
                }
                stateFlow.value
            }
            else -> {}
        }
    }
}
