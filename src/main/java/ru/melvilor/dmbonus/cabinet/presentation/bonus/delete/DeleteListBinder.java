/*
 * Function1 that binds a List to the BonusDeleteFragment's recyclerAdapter and returns Unit. It
 * skips a null list or an adapter that is not yet set.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteListBinder implements Function1 {
    public final BonusDeleteFragment fragment;

    public DeleteListBinder(BonusDeleteFragment bonusDeleteFragment) {
        this.fragment = bonusDeleteFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        if (list != null) {
            // The adapter is read on every call, so binding targets whichever adapter the fragment
            // holds at that moment.
            RecyclerAdapter recyclerAdapter = this.fragment.recyclerAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.bindState(list);
            }
        }
        return Unit.INSTANCE;
    }
}
