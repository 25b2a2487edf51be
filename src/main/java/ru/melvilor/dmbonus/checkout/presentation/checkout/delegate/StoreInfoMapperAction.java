/*
 * Two behaviours chosen by type. A non-zero type calls the Function1 in first with the Store in
 * second and returns what it returns. Type 0 sets paymentsLoadPending on the payment presenter,
 * asks the parent listener to reload its view model, and launches ApplyBasketItemsCoroutine over
 * the list in the presenter's scope.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;
import ru.melvilor.dmbonus.domain.legacy.model.store.Store;
import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class StoreInfoMapperAction implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public StoreInfoMapperAction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // The type selects which of the two shared actions this instance performs
    @Override
    public final Object invoke() {
        if (this.type != 0) {
            return ((Function1) this.first).invoke((Store) this.second);
        }
        CheckoutChoosePaymentPresenter presenter = (CheckoutChoosePaymentPresenter) this.first;
        List list = (List) this.second;
        // Setting the flag before the parent reload means reloadViewModel already sees it as true.
        presenter.paymentsLoadPending = true;
        CheckoutDelegateListener parent = presenter.parent;
        if (parent != null) {
            parent.reloadViewModel();
        }
        // Invoke finishes right after the launch; the basket items are applied inside the
        // coroutine.
        BuildersKt.launch(presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ApplyBasketItemsCoroutine(presenter, list).run(continuation));
        return Unit.INSTANCE;
    }
}
