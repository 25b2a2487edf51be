/*
 * Receives each InfinityState for the promo code list and pushes it into the fragment's
 * RecyclerAdapter. Before binding, it maps each promo code item's id to a callback built by
 * AttachCallbacksFactory, which calls that item's onView callback with the item. Items of other
 * types in the state get no entry in the map.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes;

import com.melvilor.recycli.adapters.InfinityState;
import com.melvilor.recycli.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem;
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory;

public final class PromoCodesStateConsumer implements Function1<InfinityState, Unit> {

    public final PromocodesFragment fragment;

    public PromoCodesStateConsumer(PromocodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(InfinityState infinityState) {
        // A null state is ignored: the method returns Unit without touching the adapter.
        if (infinityState != null) {
            // LinkedHashMap keeps items in list order. If two items share an id, the later item's
            // callback replaces the earlier one.
            Map map = new LinkedHashMap<>();
            ArrayList<PromoCodeItem.State> promoCodeStates = new ArrayList<>();
            for (Object item : infinityState.getItems()) {
                if (item instanceof PromoCodeItem.State) {
                    promoCodeStates.add((PromoCodeItem.State) item);
                }
            }
            // one attach listener per promo code item, keyed by its id
            for (PromoCodeItem.State state : promoCodeStates) {
                map.put(state.provideId(), AttachCallbacksFactory.INSTANCE.create(() -> {
                    // Shown: the item's view callback gets the item.
                    if (state.getOnView() != null) {
                        state.getOnView().invoke(state);
                    }
                    return Unit.INSTANCE;
                }, null));
            }
            PromocodesFragment fragment = this.fragment;
            // Listeners are installed before bindState is called. A null adapter skips both steps.
            RecyclerAdapter recyclerAdapter = fragment.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.setAttachListeners(map);
            }
            RecyclerAdapter recyclerAdapter2 = fragment.adapter;
            if (recyclerAdapter2 != null) {
                recyclerAdapter2.bindState(infinityState);
            }
        }
        return Unit.INSTANCE;
    }
}
