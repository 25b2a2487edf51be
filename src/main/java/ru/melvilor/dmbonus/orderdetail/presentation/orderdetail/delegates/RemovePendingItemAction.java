/*
 * Action bound to one key: it drops that key from the view model's selectedIds and asks the parent
 * view, when present, to refresh.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions;

public final class RemovePendingItemAction  implements Function0 {

    public final ProductsDelegateViewModel owner;
    public final String key;

    public RemovePendingItemAction(ProductsDelegateViewModel owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        String key = this.key;
        ProductsDelegateViewModel owner = this.owner;
        // The refresh below runs whether or not the key was in selectedIds.
        owner.selectedIds.remove(key);
        OrderDetailActions orderDetailActions = owner.parent;
        if (orderDetailActions != null) {
            orderDetailActions.refresh();
        }
        return Unit.INSTANCE;
    }
}
