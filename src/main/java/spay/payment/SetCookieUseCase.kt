/*
 * Casts params to SetCookieParams and hands the reducer a SetCookieRequest. It then runs
 * SetCookieBlock on the given dispatcher, and execute suspends until that finishes.
 */
package spay.payment

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

internal class SetCookieUseCase(
    private val sPayRepository: PaymentContext,
    private val sPaySdkReducer: SdkDependency,
    private val authHandler: AuthHandler,
    private val setCookieHandler: CookieState
) : SPayBaseUseCase() {
	
	override suspend fun execute(params: Any, dispatcher: CoroutineDispatcher) {
		// Input of any other type throws ClassCastException before the reducer is called.
		params as SetCookieParams
		
		(sPaySdkReducer as SPaySdkReducerImpl).handle(SetCookieRequest(CookieBuffer()))
		withContext(dispatcher) { SetCookieBlock(this@SetCookieUseCase, params, dispatcher, null).invoke() }
	}
}
