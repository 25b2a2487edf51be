/*
 * A no-argument Kotlin function that starts an authorization request for a stored reason. Invoking
 * it launches AuthReasonSuspendLambda in the delegate's coroutine scope, with an empty context and
 * default start, and returns Unit at once.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AuthorizationRequestAction implements Function0 {
    /**
     * Passed unchanged into each coroutine that invoke launches.
     */
    public final AuthorizationReason reason;
    /**
     * Supplies the scope, so the work is cancelled with that scope rather than with the caller.
     */
    public final PhoneAuthVariantDelegate delegate;

    public AuthorizationRequestAction(PhoneAuthVariantDelegate phoneAuthVariantDelegate, AuthorizationReason authorizationReason) {
        this.delegate = phoneAuthVariantDelegate;
        this.reason = authorizationReason;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PhoneAuthVariantDelegate phoneAuthVariantDelegate = this.delegate;
        // Launches the authorization coroutine in the delegate's scope.
        BuildersKt.launch(phoneAuthVariantDelegate.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthReasonSuspendLambda(phoneAuthVariantDelegate, this.reason, null));
        // Returns before the coroutine finishes; callers get no result or error from the request
        // itself.
        return Unit.INSTANCE;
    }
}
