/*
 * A no-argument callback that does nothing and returns Kotlin's Unit, for places that require a
 * Function0.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
