/*
 * Adapts the AppInfoRoute composable to a Function2 of composer and changed flags. Compose can
 * then render the stored view model again when it restarts this group.
 */
package ru.melvilor.dmbonus.appinfo.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AppInfoContentLambda implements Function2 {

    public final AppInfoViewModel viewModel;

    public AppInfoContentLambda(AppInfoViewModel appInfoViewModel, int i) {
        this.viewModel = appInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        final Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        // Passes updateChangedFlags(1) to AppInfoRoute in place of the incoming changed value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        AppInfoScreenKt.AppInfoRoute(this.viewModel, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
