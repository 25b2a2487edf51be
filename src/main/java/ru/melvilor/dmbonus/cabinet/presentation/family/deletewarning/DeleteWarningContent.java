/*
 * Compose lambda that draws DeleteWarningScreen for the view model it holds. The constructor
 * ignores its changed argument, and invoke passes updateChangedFlags(1) in place of the incoming
 * integer.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteWarningContent implements Function2<Composer, Integer, Unit> {

    public final DeleteWarningViewModel dialog;

    public DeleteWarningContent(DeleteWarningViewModel dialog, int changed) {
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(Composer composer, Integer integer) {
        DeleteWarningScreenKt.DeleteWarningScreen(dialog, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
