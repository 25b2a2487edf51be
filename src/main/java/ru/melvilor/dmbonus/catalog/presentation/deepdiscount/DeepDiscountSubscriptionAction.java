/*
 * Deferred subscribe action: the constructor only stores the view model, subscription and form,
 * and nothing is requested until invoke runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription;
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.SubscriptionFormModel;
import ru.melvilor.dmbonus.exceptionshandler.ExceptionsHandlerExtKt;
import ru.melvilor.dmbonus.ext.RxSchedulersKt;

public final class DeepDiscountSubscriptionAction implements Function0 {
    public final DeepDiscountViewModel presenter;
    public final Subscription subscription;
    public final SubscriptionFormModel formModel;
    public DeepDiscountSubscriptionAction(DeepDiscountViewModel presenter, Subscription subscription, SubscriptionFormModel formModel) {
        this.presenter = presenter;
        this.subscription = subscription;
        this.formModel = formModel;
    }
    @Override
    public final Object invoke() {
        // Fields are copied into locals first, and the whole request is built from those copies.
        DeepDiscountViewModel presenter = this.presenter;
        Subscription subscription = this.subscription;
        SubscriptionFormModel formModel = this.formModel;
        // The request Single comes from subscriptionsInteractor.subscribe with the stored
        // subscription and form. It is wrapped by applyIoToMainSingle, then by handleSingle with
        // presenter.exceptionHandler, in that order. The result is handed on together with a fresh
        // error handler and a success handler holding the presenter, and whatever that last call
        // returns becomes the result of invoke.
        return io.reactivex.rxjava3.kotlin.b.b(ExceptionsHandlerExtKt.handleSingle(RxSchedulersKt.applyIoToMainSingle(presenter.subscriptionsInteractor.subscribe(subscription, formModel)),presenter.exceptionHandler),new SubscribeErrorHandler(),new SubscribeSuccessHandler(presenter));
    }

}
