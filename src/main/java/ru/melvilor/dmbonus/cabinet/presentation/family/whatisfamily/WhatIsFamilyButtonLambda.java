/*
 * Kotlin two-argument function that renders WhatIsFamilyScreenKt.showDescription with the stored
 * UI state and action callback. It expects a Composer first and an Integer second; the Integer is
 * only type-checked, since the forwarded flags are always computed from 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WhatIsFamilyButtonLambda implements Function2 {
    public final WhatIsFamilyProfileUIState uiState;
    public final Function0 onAction;

    public WhatIsFamilyButtonLambda(WhatIsFamilyProfileUIState whatIsFamilyUiState, Function0 onAction, int i) {
        this.uiState = whatIsFamilyUiState;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        WhatIsFamilyScreenKt.showDescription(this.uiState, this.onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
