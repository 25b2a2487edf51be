/*
 * Coroutine-style contract for the SDK's remote calls. Each method takes a request body (getConfig
 * takes none) plus a continuation, and returns Object so an implementation can hand back either a
 * result or the COROUTINE_SUSPENDED marker. There is one method each for binding, OTP, card-list,
 * BNPL plan, order, token, auth, session and bonus requests. Card-list and BNPL plan also have
 * retry variants.
 */
package spay.payment;

import kotlin.coroutines.Continuation;

import spay.sdk.domain.model.request.BindingSessionIdRequestBody;
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.PayBindingOtpRequestBody;
import spay.sdk.domain.model.request.PayOnlineRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.request.SessionIdRequestBody;
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

public interface SpayApi {
    /**
     * The only call that takes no request body, only the continuation.
     */
    Object getConfig(Continuation continuation);

    Object bindingSession(BindingSessionIdRequestBody bindingSessionIdRequestBody, Continuation continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody confirmBindingOtpRequestBody, Continuation continuation);

    Object confirmOtp(ConfirmOtpRequestBody confirmOtpRequestBody, Continuation continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody createBindingOtpRequestBody, Continuation continuation);

    Object createOtpSdk(CreateOtpSdkRequestBody createOtpSdkRequestBody, Continuation continuation);

    Object listOfCards(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    Object payBindingOtp(PayBindingOtpRequestBody payBindingOtpRequestBody, Continuation continuation);

    Object payOnline(PayOnlineRequestBody payOnlineRequestBody, Continuation continuation);

    Object paymentBnplPlan(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    Object paymentOrder(PaymentOrderRequestBody paymentOrderRequestBody, Continuation continuation);

    Object paymentToken(PaymentTokenRequestBody paymentTokenRequestBody, Continuation continuation);

    Object sdkAuth(SdkAuthRequestBody sdkAuthRequestBody, Continuation continuation);

    Object sessionId(SessionIdRequestBody sessionIdRequestBody, Continuation continuation);

    Object spasiboBonuses(SpasiboBonusesRequestBody spasiboBonusesRequestBody, Continuation continuation);

    /**
     * Retry variants take the same body types as their first-attempt methods, so a caller can
     * resend the same body unchanged.
     */
    Object listOfCardsRetry(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    Object paymentBnplPlanRetry(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    /**
     * Unlike every other method, this one takes a PaymentTokenContinuation rather than a plain
     * Continuation, so callers must supply that specific type. It reuses the
     * PaymentTokenRequestBody that paymentToken takes.
     */
    Object paymentTokenWithCallback(PaymentTokenRequestBody paymentTokenRequestBody, PaymentTokenContinuation continuation);
}
