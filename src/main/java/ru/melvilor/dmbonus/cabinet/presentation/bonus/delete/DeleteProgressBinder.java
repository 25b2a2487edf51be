/*
 * Function1 that forwards a RequestState to the BonusDeleteFragment's pagedProgress view and
 * returns Unit. A null state or an unset view makes it a no-op.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.RecyclerPagedProgress;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class DeleteProgressBinder implements Function1 {
    public final BonusDeleteFragment fragment;

    public DeleteProgressBinder(BonusDeleteFragment bonusDeleteFragment) {
        this.fragment = bonusDeleteFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestState state = (RequestState) obj;
        if (state != null) {
            // The field is read per call, so a state arriving while pagedProgress is null is
            // simply dropped.
            RecyclerPagedProgress pagedProgress = this.fragment.pagedProgress;
            if (pagedProgress != null) {
                pagedProgress.bindState(state);
            }
        }
        return Unit.INSTANCE;
    }
}
