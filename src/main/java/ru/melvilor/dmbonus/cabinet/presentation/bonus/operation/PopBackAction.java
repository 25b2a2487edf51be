/*
 * No-argument Kotlin callback that pops the navigator returned by the view model's getNav, read
 * afresh on each call, and returns Unit.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopBackAction implements Function0<Unit> {
    public final OperationViewModel viewModelHolder;
    public PopBackAction(OperationViewModel vm) { viewModelHolder = vm; }
    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        viewModelHolder.getNav().pop();
        return unit;
    }
}
