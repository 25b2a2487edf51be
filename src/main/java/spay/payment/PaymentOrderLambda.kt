/*
 * Requests a payment order and turns the outcome into exactly one reducer event. A loading event
 * is sent first, then the repository call suspends, and its ContentResponse is mapped. Success
 * becomes PaymentOrderCreated. Each failure kind becomes an exception or pay-result event, and
 * timeouts may retry on the given dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class PaymentOrderLambda(
            private val action: SdkStartupAction,
            private val request: PaymentRequest,
            private val dispatcher: CoroutineDispatcher
        ) {

            suspend fun invoke() {
                val reducer = action.sPaySdkReducer as EventHandler
                // Dispatched before the suspending request so loading is already in progress while
                // the call waits.
                reducer.dispatch(ShowLoadingEvent(PaymentLoading()))
                val response = (action.sPayRepository as PaymentContextImpl).requestPaymentOrder(request.requestBody)
                reducer.dispatch(
                    when (response) {
                        is ContentResponse.Failure ->
                            when (response.error) {
                                is ErrorEntity.ApiError -> HandleExceptionEvent(ApiErrorState(response.error))
                                is ErrorEntity.BadRequest -> HandlePayResult(BadRequestState(response.error))
                                // The reconnect lambda carries the same action, request and
                                // dispatcher, so a later reconnect can repeat this exact request.
                                ErrorEntity.NoInternet -> HandleExceptionEvent(
                                    NoInternetState(ReconnectLambda(action, request, dispatcher, null))
                                )
                                ErrorEntity.UnknownApiResult,
                                ErrorEntity.TimeOut -> {
                                    // If the retries feature check passes, the retry lambda runs
                                    // on the dispatcher, and the value it returns is what gets
                                    // dispatched.
                                    if (androidx.arch.core.executor.d.c(action.featuresHandler, SdkFeature.RETRIES, null)) {
                                        withContext(
                                            dispatcher,
                                            RetryPaymentOrderLambda(action, request, dispatcher, null)
                                        )
                                    } else {
                                        // When retries are off, a timeout or unknown result ends
                                        // with NoRetryResult instead of an error screen.
                                        HandlePayResult(NoRetryResult)
                                    }
                                }

                                else -> HandleExceptionEvent(
                                    SystemErrorState("\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u0438\u043b\u0438 \u0432\u043d\u0443\u0442\u0440\u0435\u043d\u043d\u044f\u044f \u043e\u0448\u0438\u0431\u043a\u0430")
                                )
                            }

                        is ContentResponse.Success -> HandlePayResult(PaymentOrderCreated)
                    }
                )
            }
        }
