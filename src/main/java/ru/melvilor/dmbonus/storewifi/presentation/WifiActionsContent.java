/*
 * Recomposition callback that redraws the Wi-Fi screen content. It uses the state and the
 * open-settings and back callbacks captured when it was created.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState;

public final class WifiActionsContent implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final Function0 $onBack;
    public final Function0 $onOpenSettings;
    public final WifiUiState $state;

    public WifiActionsContent(WifiUiState wifiUiState, Function0 onOpenSettings, Function0 onBack, int changed) {
        this.$state = wifiUiState;
        this.$onOpenSettings = onOpenSettings;
        this.$onBack = onBack;
        this.$$changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The incoming integer is not used; getClass only makes a null argument throw.
        num.getClass();
        // Sets the low bit of the saved mask before updateChangedFlags normalises it. For example,
        // a saved mask of 6 becomes 7.
        int changed = this.$$changed | 1;
        WifiScreenKt.WifiScreenContent(this.$state, this.$onOpenSettings, this.$onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
