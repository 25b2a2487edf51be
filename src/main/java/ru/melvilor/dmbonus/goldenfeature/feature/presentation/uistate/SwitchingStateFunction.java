package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.LoadState2;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView;

/**
 * One class for two callbacks, chosen by mode. Mode 0 builds the error state; any other value
 * forwards a view click. The owner must match the mode, or the cast throws.
 */
public final class SwitchingStateFunction implements Function1 {
    public final int mode;
    public final Object owner;

    public SwitchingStateFunction(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                GoldenFeatureViewModel goldenFeatureViewModel = (GoldenFeatureViewModel) this.owner;
                UiState uiState = (UiState) obj;
                // The error state carries a retry reference bound to the view model's refresh
                // method.
                return UiState.copy$default(uiState, LoadState2.ERROR, null, new RequestState.Error(null, null, null, null, null, null, null, null, null, null, false, new LoadRangeRetryRef(0, goldenFeatureViewModel, GoldenFeatureViewModel.class, "refresh", "refresh()V", 0), 2047, null), 22);
            default:
                return SurveyOrderView.onHideClick((SurveyOrderView) this.owner, (View) obj);
        }
    }
}
