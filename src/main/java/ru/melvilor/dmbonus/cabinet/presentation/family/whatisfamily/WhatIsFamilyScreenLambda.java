/*
 * Kotlin two-argument function that renders WhatIsFamilyScreenKt.showScreen for the stored view
 * model. It expects a Composer and an Integer; the Integer is only checked, and the flags passed
 * on are always derived from 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WhatIsFamilyScreenLambda implements Function2 {
    public final WhatIsFamilyViewModel viewModel;

    public WhatIsFamilyScreenLambda(WhatIsFamilyViewModel whatIsFamilyViewModel, int i) {
        this.viewModel = whatIsFamilyViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        WhatIsFamilyScreenKt.showScreen(this.viewModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
