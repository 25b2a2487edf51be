/*
 * ViewModel for the pay binding error screen that refuses construction unless the storage's cards
 * state is a BasePayState. It exposes errorFlow, which is derived from the storage state flow
 * through a chain of flow wrappers, shared while subscribed and starting from the default title
 * resource.
 */
package spay.payment

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import spay.sdk.R
import kotlinx.coroutines.flow.SharingStarted

/**
 * ViewModel for pay binding error screen
 * Requires the storage to be in the binding error state
 */
internal class PayBindingDefaultErrorViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: ProductPageDelegate,
    val sPaySdkReducer: SdkDependency,
    sPayStorage: SPayStorage,
) : SPayBaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {
    
    @StringRes
    val defaultErrorTitleRes: Int = R.string.spay_pay_binding_default_error_title_text
    
    /**
     * Built before the init check, since initializers run in declaration order, but
     * WhileSubscribed collects nothing until a subscriber appears.
     */
    val errorFlow: StateFlow<Any?> = ErrorStateFlow(
        ErrorSourceFlow(StorageOutcomeFlow((sPayStorage as SPayStorageImpl).stateFlow)),
        this
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = defaultErrorTitleRes
    )
    
    init {
        val storage = sPayStorage as SPayStorageImpl
        if (storage.currentState().cardsState !is BasePayState) {
            // The exception message carries the whole current storage state.
            throw WrongOutcomeStateException(storage.currentState().toString())
        }
    }
}
