/*
 * Reducer that appends a newly loaded page of items to the list held in a UIState and marks the
 * load as successful.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import com.melvilor.recycli.adapters.InfinityState;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;

public final class AppendItemsReducer implements Function1<UIState, UIState> {
    public final List items;
    public final int offset;

    public AppendItemsReducer(List items, int offset) {
        this.items = items;
        this.offset = offset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final UIState invoke(UIState uiState) {
        // Concatenates the old and new items into a fresh idle InfinityState with the given
        // offset, and the flag is true only for an empty page. For example, 20 old items plus an
        // empty page keep 20 items with the flag set. Toolbar, request state and event button
        // carry over unchanged.
        return uiState.copy(LoadState2.SUCCESS, uiState.getToolbar(), new InfinityState(CollectionsKt.plus(uiState.getList().getItems(), this.items), this.offset, this.items.isEmpty(), InfinityState.Status.IDLE), uiState.getRequestState(), uiState.getEventButton());
    }
}
