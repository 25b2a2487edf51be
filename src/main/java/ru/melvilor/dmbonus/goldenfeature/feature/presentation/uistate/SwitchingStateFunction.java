/*
 * Error-state reducer bound to the golden feature view model, which it receives as a plain owner
 * object.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

/**
 * Builds the error state of a failed first page (mode 0, the only one the view model passes).
 */
public final class SwitchingStateFunction implements Function1<UIState, UIState> {
    public final int mode;
    public final Object owner;

    public SwitchingStateFunction(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final UIState invoke(UIState uiState) {
        // Throws ClassCastException if the owner passed in is not a GoldenFeatureViewModel.
        GoldenFeatureViewModel goldenFeatureViewModel = (GoldenFeatureViewModel) this.owner;
        // Keeps the current list, so items loaded earlier stay in the state. The error uses the
        // big progress id and a LoadRangeRetryRef holding the view model as its retry action.
        return uiState.copy(LoadState2.ERROR, uiState.getToolbar(), uiState.getList(), new RequestState.Error(RequestState.BIG_PROGRESS_ID, null, null, null, null, null, null, null, null, null, false, new LoadRangeRetryRef(goldenFeatureViewModel)), uiState.getEventButton());
    }
}
