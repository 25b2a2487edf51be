/*
 * Holds the screen state and event handlers so that Compose can call AppInfoScreen again through
 * this Function2 with a new composer.
 */
package ru.melvilor.dmbonus.appinfo.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AppInfoSectionLambda implements Function2 {

    public final AppInfoUiState uiState;
    public final AppInfoEvents events;

    public AppInfoSectionLambda(AppInfoUiState appInfoUiState, AppInfoEvents appInfoEvents, int i) {
        this.uiState = appInfoUiState;
        this.events = appInfoEvents;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        final Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        // Flags come from updateChangedFlags(1), so the changed value passed to invoke never
        // reaches AppInfoScreen.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        AppInfoScreenKt.AppInfoScreen(this.uiState, this.events, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
