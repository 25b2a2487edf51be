/*
 * Defers a click on a RecyclerItem to an ItemActionRef. invoke skips the call when no item was
 * supplied.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import com.melvilor.recycli.adapters.RecyclerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ItemActionRef;

public final class NullSafeItemClickAction implements Function0<Unit> {
    public final RecyclerItem item;
    public final ItemActionRef action;

    public NullSafeItemClickAction(RecyclerItem recyclerItem, ItemActionRef itemActionRef) {
        this.item = recyclerItem;
        this.action = itemActionRef;
    }

    @Override
    public final Unit invoke() {
        // Copies the field to a local before the null check, and the same reference is then used
        // for the call. A null item makes invoke a no-op that returns Unit, while action itself is
        // called without a null check.
        RecyclerItem recyclerItem = this.item;
        if (recyclerItem != null) {
            this.action.invoke(recyclerItem);
        }
        return Unit.INSTANCE;
    }
}
