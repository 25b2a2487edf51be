/*
 * Builds a deferred action that leaves the current screen and publishes the picked Store, wrapped
 * in GoodsFilterResult.EditCall.Pos, under the view model's forId key.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.store.Store;
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult;

/** Closes the screen and sends the picked pickup point as the result. */
public final class PosResultAction implements Function0<Unit> {
    public final DeliveryFilterViewModel this$0;
    public final Store $store;

    public PosResultAction(DeliveryFilterViewModel deliveryFilterViewModel, Store store) {
        this.this$0 = deliveryFilterViewModel;
        this.$store = store;
    }

    @Override
    public final Unit invoke() {
        // The screen is popped before the result is stored, the same order used by the address and
        // shop actions.
        this.this$0.navigator.pop();
        this.this$0.exchanger.setValueForKey(new GoodsFilterResult.EditCall.Pos(this.$store), this.this$0.forId);
        return Unit.INSTANCE;
    }
}
