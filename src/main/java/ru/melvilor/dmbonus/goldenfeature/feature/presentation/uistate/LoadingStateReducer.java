package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import com.melvilor.recycli.adapters.InfinityState;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

/**
 * Switches the state to LOADING. It swaps in a fresh list state and a progress request state, and
 * copies the other fields unchanged.
 */
public final class LoadingStateReducer implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UiState uiState = (UiState) obj;
        return UiState.copy$default(uiState, LoadState2.LOADING, new InfinityState(null, 0, false, null, 15, null), new RequestState.Progress(null, null, null, null, null, null, null, 0L, false, false, null, 0, null, null, null, null, null, false, 262143, null), 18);
    }
}
