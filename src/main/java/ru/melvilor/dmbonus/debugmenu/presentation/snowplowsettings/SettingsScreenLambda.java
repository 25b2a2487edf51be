/*
 * Re-invokes SnowplowSettingsScreen with the captured view model and a Composer. The Integer
 * argument is cast but otherwise ignored, and invoke returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SettingsScreenLambda implements Function2 {
    public final SnowplowSettingsViewModel viewModel;

    public SettingsScreenLambda(SnowplowSettingsViewModel snowplowSettingsViewModel, int i) {
        this.viewModel = snowplowSettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer kVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags start from the constant 1 rather than a stored value, so every replay passes
        // the same input to updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        SnowplowSettingsKt.SnowplowSettingsScreen(this.viewModel, kVar, updatedChanged);
        return Unit.INSTANCE;
    }
}
