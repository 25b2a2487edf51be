/*
 * Recomposition callback that re-runs the loading dialog composable with the captured action
 * callback and view model.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WifiScreenContent implements Function2<Composer, Integer, Unit> {
    public final int changedFlags;
    public final Function1 onAction;
    public final WifiSuggestViewModel viewModel;

    public WifiScreenContent(Function1 onAction, WifiSuggestViewModel wifiSuggestViewModel, int changed) {
        this.onAction = onAction;
        this.viewModel = wifiSuggestViewModel;
        this.changedFlags = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Only unboxed, so a null argument throws; the value itself is unused.
        num.intValue();
        // Sets the low bit of the captured mask before updateChangedFlags normalises it. For
        // example, 0 becomes 1.
        int changed = this.changedFlags | 1;
        WifiScreenKt.ChangeLoadingDialog(this.onAction, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
