/*
 * Deferred action that launches a coroutine in the donation delegate's scope. The coroutine body
 * is a new RetryActionLambda carrying the delegate, the boolean flag, the two integers and the
 * DonationClickReference captured at construction. invoke returns Unit right after the launch, and
 * each call starts a separate coroutine.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CoroutineRunner implements Function0<Unit> {
    public final BasketDonationDelegate presenter;
    public final boolean flag;
    public final int from;
    public final int to;
    public final BasketDonationDelegate.DonationClickReference listener;

    /**
     * shouldEmit, itemId and index are stored as flag, from and to, and are forwarded in that same
     * order.
     */
    public CoroutineRunner(BasketDonationDelegate basketDonationDelegate, boolean shouldEmit, int itemId, int index, BasketDonationDelegate.DonationClickReference donationClickReference) {
        presenter = basketDonationDelegate;
        flag = shouldEmit;
        from = itemId;
        to = index;
        listener = donationClickReference;
    }

    @Override
    public final Unit invoke() {
        BuildersKt.launch(presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RetryActionLambda(presenter, flag, from, to, listener).invoke(continuation));
        return Unit.INSTANCE;
    }
}
