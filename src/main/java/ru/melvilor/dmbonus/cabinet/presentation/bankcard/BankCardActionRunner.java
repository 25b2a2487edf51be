/*
 * One callback class serves two actions, chosen by an integer. Action 0 treats the target as a
 * BankCardsViewModel and launches ResetBindingLambda in that view model's scope. Any other value
 * treats the target as a Context and shows a short toast.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BankCardActionRunner implements Function0 {
    public final int action;
    public final Object target;

    public BankCardActionRunner(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target's runtime type must match the action: action 0 with a non-view-model target,
        // or another value with a non-Context target, throws ClassCastException.
        switch (this.action) {
            case 0:
                BankCardsViewModel bankCardsViewModel = (BankCardsViewModel) this.target;
                int compactWidth = BankCardsViewModel.COMPACT_WIDTH_PX;
                // Launching in viewModelScope ties the coroutine's lifetime to the view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(bankCardsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetBindingLambda(bankCardsViewModel, null));
                return Unit.INSTANCE;
            default:
                Context requireContext = (Context) this.target;
                // The duration argument 0 is Toast.LENGTH_SHORT.
                Toast.makeText(requireContext, "CLICKED", 0).show();
                return Unit.INSTANCE;
        }
    }
}
