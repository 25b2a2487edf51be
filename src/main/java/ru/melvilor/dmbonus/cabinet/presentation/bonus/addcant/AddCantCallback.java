/*
 * One Function1 class serves three unrelated callbacks, chosen by the kind given at construction.
 * Kind 0 binds a DmToolbar.ToolbarState to a BonusAddCantFragment's toolbarView. Kind 1 passes a
 * Boolean to the target's c() unless its a() returns true. Any other kind binds a List to a
 * QuestionSortFragment's recyclerAdapter. The target must match the kind, because each branch
 * casts it without checking, and every branch returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortFragment;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;

public final class AddCantCallback implements Function1 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 falls through to the
     * QuestionSortFragment case.
     */
    public final int kind;
    public final Object target;

    public AddCantCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                BonusAddCantFragment fragment = (BonusAddCantFragment) this.target;
                DmToolbar.ToolbarState state = (DmToolbar.ToolbarState) obj;
                if (state != null) {
                    DmToolbarView toolbarView = fragment.toolbarView;
                    if (toolbarView != null) {
                        toolbarView.bindState(state);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                io.reactivex.rxjava3.internal.operators.single.a.a_2 emitter = (io.reactivex.rxjava3.internal.operators.single.a.a_2) this.target;
                Boolean value = (Boolean) obj;
                // Unlike the other branches, this one has no null check, so a null Boolean is
                // forwarded as well.
                if (!emitter.a()) {
                    emitter.c(value);
                }
                return Unit.INSTANCE;
            }
            default: {
                QuestionSortFragment fragment = (QuestionSortFragment) this.target;
                List list = (List) obj;
                if (list != null) {
                    RecyclerAdapter recyclerAdapter = fragment.recyclerAdapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.bindState(list);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
