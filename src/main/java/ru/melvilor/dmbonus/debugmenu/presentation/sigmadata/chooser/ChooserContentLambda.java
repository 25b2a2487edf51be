/*
 * Compose callback that redraws the chooser screen for a stored view model. Each invoke casts the
 * first argument to the Composer, calls ChooserScreen with it and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChooserContentLambda implements Function2 {
    public final SigmaDataChooserViewModel viewModel;

    public ChooserContentLambda(SigmaDataChooserViewModel sigmaDataChooserViewModel, int changed) {
        this.viewModel = sigmaDataChooserViewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming changed value is only cast to Integer; ChooserScreen always receives
        // updateChangedFlags(1).
        ChooserScreenKt.ChooserScreen(this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
