/*
 * Starts deleting a bank card binding unless that id is already pending. When the id is new, it is
 * added to the view model's deletingCardBindingIds set, refresh2 is called with 2, and
 * DeleteBankCardLambda is launched in the view model's scope.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import androidx.lifecycle.ViewModelKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RequestCardIfNew implements Function0 {
    public final String cardBindingId;
    public final BankCardsViewModel viewModel;

    public RequestCardIfNew(BankCardsViewModel bankCardsViewModel, String str) {
        this.viewModel = bankCardsViewModel;
        this.cardBindingId = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BankCardsViewModel viewModel = this.viewModel;
        String cardBindingId = this.cardBindingId;
        Set<String> set = viewModel.deletingCardBindingIds;
        // The set guards against repeats. A second invocation with the same id, while the id is
        // still in the set, does nothing. This class only adds ids and never removes them.
        if (!set.contains(cardBindingId)) {
            set.add(cardBindingId);
            // The id is added before refresh2 runs, so anything refresh2 reads from the set
            // already includes it.
            CabinetListViewModel.refresh2(viewModel, 2);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBankCardLambda(viewModel, cardBindingId, null));
        }
        return Unit.INSTANCE;
    }
}
