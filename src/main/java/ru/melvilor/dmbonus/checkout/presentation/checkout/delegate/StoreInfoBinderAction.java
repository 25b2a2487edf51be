/*
 * Shared action class with two behaviours chosen by type. Any non-zero type applies the Function1
 * held in first to the Store in second and returns its result. Type 0 marks payments as pending on
 * the payment presenter, asks the parent to reload its view model, and launches a
 * SubmitBasketLambda over the list in the presenter's scope.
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

public final class StoreInfoBinderAction implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public StoreInfoBinderAction(int type, Object first, Object second) {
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
        // The pending flag is set first, so it is already true when reloadViewModel runs.
        presenter.paymentsLoadPending = true;
        CheckoutDelegateListener parent = presenter.parent;
        if (parent != null) {
            parent.reloadViewModel();
        }
        // Unit is returned once the coroutine is launched; the submit itself runs later.
        BuildersKt.launch(presenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SubmitBasketLambda(presenter, list).invoke(continuation));
        return Unit.INSTANCE;
    }
}
