/*
 * Click handler bound to one list position. On invoke it passes items.get(index) to onItemClick
 * and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailsItemClickAction implements Function0 {
    public final Function1 onItemClick;
    public final List items;
    public final int index;

    public DetailsItemClickAction(List items, int index, Function1 onItemClick) {
        this.onItemClick = onItemClick;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The item is read when clicked, so an index past the end of the list then throws
        // IndexOutOfBoundsException.
        this.onItemClick.invoke(this.items.get(this.index));
        return Unit.INSTANCE;
    }
}
