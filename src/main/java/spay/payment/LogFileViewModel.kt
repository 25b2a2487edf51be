/*
 * Exposes a nullable log-file state that starts as null. At construction it launches
 * LogFilesInitLambda in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LogFileViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: Marker,
    sPaySdkReducer: SdkDependency,
    private val sPayStorage: CardsRepository,
    private val logFileManager: ContextHolder
) : PaymentAction(metricFacade, sPayDataContract, sPaySdkReducer) {
	
	private val mutableState = MutableStateFlow<LogFileState?>(null)
	/**
	 * Readers get a read-only view, and only this class can write the state.
	 */
	val state = mutableState.asStateFlow()
	
	init {
		viewModelScope.launch { LogFilesInitLambda(this@LogFileViewModel, null).invoke() }
	}
}
