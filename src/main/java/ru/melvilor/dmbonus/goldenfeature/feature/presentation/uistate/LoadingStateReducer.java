/*
 * Reducer that moves a UIState into loading. It sets status LOADING, replaces the current list
 * with a default-constructed InfinityState and sets a progress request state. Toolbar and event
 * button carry over.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import com.melvilor.recycli.adapters.InfinityState;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class LoadingStateReducer implements Function1<UIState, UIState> {
    @Override // kotlin.jvm.functions.Function1
    public final UIState invoke(UIState uiState) {
        return uiState.copy(LoadState2.LOADING, uiState.getToolbar(), new InfinityState(), new RequestState.Progress(), uiState.getEventButton());
    }
}
