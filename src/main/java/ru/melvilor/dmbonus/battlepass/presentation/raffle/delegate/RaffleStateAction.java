/*
 * One-argument callback that serves two unrelated handlers, picked by the kind passed to the
 * constructor. The receiver's expected type depends on that kind, so a mismatched pair fails with
 * a ClassCastException on invoke.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel;
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItem;
import ru.melvilor.dmbonus.checkout.ui.selectpaymentmethod.SelectPaymentMethodItemView;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class RaffleStateAction implements Function1 {
    public final int kind;
    public final Object receiver;

    public RaffleStateAction(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 only casts the card argument, then pushes a Unit into the delegate's
            // cardChangedEvent; tryEmit does not suspend and its boolean result is ignored.
            case 0: {
                BattlePassFloatingButtonDelegate delegate = (BattlePassFloatingButtonDelegate) this.receiver;
                BattlePassCardModel.BattlePassCard card = (BattlePassCardModel.BattlePassCard) obj;
                MutableSharedFlow cardChangedEvent = delegate.cardChangedEvent;
                Unit unit = Unit.INSTANCE;
                cardChangedEvent.tryEmit(unit);
                return unit;
            }
            // Any other kind treats the receiver as a payment method item state and the argument
            // as the clicked view.
            default:
                return SelectPaymentMethodItemView.onItemClicked((SelectPaymentMethodItem.State) this.receiver, (View) obj);
        }
    }
}
