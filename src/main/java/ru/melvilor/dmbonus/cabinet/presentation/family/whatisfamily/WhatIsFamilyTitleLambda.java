/*
 * Kotlin two-argument function that renders WhatIsFamilyScreenKt.showBulletItem for the stored
 * text. It takes a Composer and an Integer, checks only the Integer's type, and always forwards
 * flags computed from 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WhatIsFamilyTitleLambda implements Function2 {
    public final String text;

    public WhatIsFamilyTitleLambda(String text, int i) {
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        WhatIsFamilyScreenKt.showBulletItem(this.text, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
