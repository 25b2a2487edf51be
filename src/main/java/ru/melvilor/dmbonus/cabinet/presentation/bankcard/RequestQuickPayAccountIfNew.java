/*
 * Starts deleting a quick-pay account unless its subscription token is already pending. When the
 * token is new, it is added to deletingQuickPayTokens, refresh2 is called with 2, and
 * DeleteCardCoroutine is launched in the view model's scope with the whole account model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel;
import ru.melvilor.dmbonus.model.payment.QuickPayAccountModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RequestQuickPayAccountIfNew implements Function0 {
    public final QuickPayAccountModel account;
    public final BankCardsViewModel viewModel;

    public RequestQuickPayAccountIfNew(BankCardsViewModel bankCardsViewModel, QuickPayAccountModel quickPayAccountModel) {
        this.viewModel = bankCardsViewModel;
        this.account = quickPayAccountModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BankCardsViewModel viewModel = this.viewModel;
        QuickPayAccountModel account = this.account;
        Set<String> set = viewModel.deletingQuickPayTokens;
        // The account is keyed by its subscription token, not by object identity. Two model
        // instances with the same token count as one pending deletion, so the second is ignored.
        if (!set.contains(account.getSubscriptionToken())) {
            set.add(account.getSubscriptionToken());
            // The token is recorded before refresh2 runs, so anything refresh2 reads from the set
            // already includes it.
            CabinetListViewModel.refresh2(viewModel, 2);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCardCoroutine(viewModel, account, null));
        }
        return Unit.INSTANCE;
    }
}
