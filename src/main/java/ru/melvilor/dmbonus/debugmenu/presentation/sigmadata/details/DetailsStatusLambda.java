/*
 * Compose callback that redraws DetailsScreen for a captured content type and
 * SigmaDetailsViewModel. It casts the first argument to the Composer and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType;

public final class DetailsStatusLambda implements Function2 {
    public final AbDetailsContentType contentType;
    public final SigmaDetailsViewModel viewModel;

    public DetailsStatusLambda(AbDetailsContentType abDetailsContentType, SigmaDetailsViewModel sigmaDetailsViewModel, int changed) {
        this.contentType = abDetailsContentType;
        this.viewModel = sigmaDetailsViewModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The changed mask is always updateChangedFlags(1); the incoming Integer is only cast.
        SigmaDetailsKt.DetailsScreen(this.contentType, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
