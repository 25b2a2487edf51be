/*
 * Defers the basket sign-in flow by handing it to a consumer instead of running it. invoke builds
 * a BasketAuthAction from the stored beforeAuth, factory, reason and source, and passes it to
 * consumer. Nothing is reported or opened until the consumer invokes that action.
 */
package ru.melvilor.dmbonus.basket.mappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

public final class OpenAuthForBasketAction implements Function0 {
    public final Function1 consumer;
    public final Function0 beforeAuth;
    public final BasketBonusItemFactory viewModel;
    public final AuthorizationReason.BasketList3 authReason;
    public final String source;

    public OpenAuthForBasketAction(Function1 consumer, Function0 beforeAuth, BasketBonusItemFactory viewModel, AuthorizationReason.BasketList3 authReason, String source) {
        this.consumer = consumer;
        this.beforeAuth = beforeAuth;
        this.viewModel = viewModel;
        this.authReason = authReason;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // consumer is called without a null check, unlike beforeAuth, which BasketAuthAction
        // checks.
        this.consumer.invoke(new BasketAuthAction(this.beforeAuth, this.viewModel, this.authReason, this.source));

        return Unit.INSTANCE;
    }
}
